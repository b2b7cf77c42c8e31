/*
 * Shows contact-us menu entries in a RecyclerView, one row per item, and sends taps either to the
 * selection callback or to an offline notice. Assigning items redraws every row. Each bind sets
 * the row text and loads its icon, then sets opacity and the click handler from isOffline and the
 * entry type. While offline, only CALL_US rows stay fully opaque and selectable; every other row
 * is dimmed and its tap calls notAvailableOfflineListener.
 */
package com.fenleren.hotels.contactus.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setFullOpacity
import com.fenleren.hotels.common.extensions.setOfflineTransparency
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.domain.ContactUsMenuType
import com.fenleren.hotels.databinding.ItemMoreMenuBinding
import kotlin.properties.Delegates

class ContactUsMenuAdapter(
    private val listener: (ContactUsMenu) -> Unit,
    private val notAvailableOfflineListener: () -> Unit
) : RecyclerView.Adapter<ContactUsMenuAdapter.ItemViewHolder>() {

    /**
     * Any assignment, even of an equal list, triggers a full notifyDataSetChanged, so replace the
     * whole list instead of mutating it.
     */
    var items by Delegates.observable(listOf<ContactUsMenu>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Changing this does not notify the adapter; rows pick up the new value only when they are
     * rebound, for example on the next items assignment.
     */
    var isOffline = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMoreMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(
        private val binding: ItemMoreMenuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contactUsMenu: ContactUsMenu) {
            with(binding) {
                // WEB rows ignore their title and show the localized label instead.
                if (contactUsMenu.type == ContactUsMenuType.WEB) {
                    nameTextView.text = itemView.context.getLabelManager().getLabel(R.string.appCoFAQs)
                } else {
                    nameTextView.text = contactUsMenu.title
                }
                iconOptionImageView.loadMedia(itemView.context.findIconResourceId(contactUsMenu.icon))

                // Both branches set opacity and the click handler explicitly, because a recycled
                // holder may still carry the dimmed state or offline listener from a previous row.
                if (isOffline) {
                    when (contactUsMenu.type) {
                        ContactUsMenuType.CALL_US -> {
                            redArrowImageView.setFullOpacity()
                            nameTextView.setFullOpacity()
                            iconOptionImageView.setFullOpacity()
                            setMenuOptionListener()
                        }
                        else -> showDisabled()
                    }
                } else {
                    redArrowImageView.setFullOpacity()
                    nameTextView.setFullOpacity()
                    iconOptionImageView.setFullOpacity()
                    setMenuOptionListener()
                }
            }
        }

        private fun showDisabled() {
            with(binding) {
                redArrowImageView.setOfflineTransparency()
                nameTextView.setOfflineTransparency()
                iconOptionImageView.setOfflineTransparency()
                setNotAvailableOfflineListener()
            }
        }

        private fun setMenuOptionListener() {
            binding.moreOptionContainer.setOnClickListenerCustom {
                // The position is resolved at click time; getOrNull gives null when the holder has
                // no position (-1) or the list has shrunk, so the callback is skipped.
                items.getOrNull(bindingAdapterPosition)?.let(listener)
            }
        }

        private fun setNotAvailableOfflineListener() {
            binding.moreOptionContainer.setOnClickListenerCustom {
                notAvailableOfflineListener()
            }
        }
    }
}
