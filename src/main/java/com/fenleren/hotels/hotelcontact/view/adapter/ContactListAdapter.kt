/*
 * Shows a list of hotel contacts in a RecyclerView, one card per contact, with a title and one
 * inflated text view for each phone number, email and fax. Phone and email entries pass their own
 * string to the matching constructor callback when tapped. Fax entries do not respond to taps.
 * Each bind rebuilds every entry list from scratch.
 */
package com.fenleren.hotels.hotelcontact.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemHotelContactCardBinding
import com.fenleren.hotels.hotelcontact.domain.Contact

class ContactListAdapter(
    private val listItem: List<Contact>,
    internal val listenerPhone: (String) -> Unit,
    internal val listenerEmail: (String) -> Unit,
) : RecyclerView.Adapter<ContactListAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemHotelContactCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(listItem[position])
    }

    inner class ItemViewHolder(private val binding: ItemHotelContactCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(contact: Contact) {
            with(binding) {
                contactNameTextView.text = contact.title
                // The icon is shown only when at least one phone number exists; an empty list sets
                // it to GONE.
                phoneImageView.isVisible = contact.phone.isNotEmpty()
                // Holders are recycled, so the previous contact's entries must be cleared first or
                // they would pile up under the new ones; the email and fax lists below follow the
                // same rule.
                phoneListLinearLayout.removeAllViews()
                contact.phone.forEach { phone ->
                    val phoneView = getTextView(phone, R.layout.contact_phone_view)
                    phoneView.setOnClickListenerCustom { listenerPhone(phone) }
                    phoneListLinearLayout.addView(phoneView)
                }

                emailImageView.isVisible = contact.email.isNotEmpty()
                mailListLinearLayout.removeAllViews()
                contact.email.forEach { email ->
                    val emailView = getTextView(email, R.layout.contact_email_view)
                    emailView.setOnClickListenerCustom { listenerEmail(email) }
                    mailListLinearLayout.addView(emailView)
                }

                faxImageView.isGone = contact.faxes.isEmpty()
                faxListLinearLayout.removeAllViews()
                // Faxes reuse the phone layout but get no click listener.
                contact.faxes.forEach { fax ->
                    val faxView = getTextView(fax, R.layout.contact_phone_view)
                    faxListLinearLayout.addView(faxView)
                }
            }
        }

        /**
         * The inflate call passes a fresh LinearLayout as the root and attaches to it, so it
         * returns that wrapper rather than the layout's own root. The layout must contain a
         * TextView with id textView, or the lookup fails.
         */
        private fun getTextView(text: String, viewId: Int): View {
            return LayoutInflater.from(itemView.context).inflate(viewId, LinearLayout(itemView.context)).apply {
                val textView: TextView = findViewById(R.id.textView)
                textView.text = text
            }
        }
    }
}
