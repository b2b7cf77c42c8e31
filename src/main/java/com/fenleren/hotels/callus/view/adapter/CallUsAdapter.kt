/*
 * Lays out the call-us list: an optional exclusive line as row 0, then one row per country, each
 * row filling a LinearLayout with one inflated child view per phone number. The activity sets
 * itemsList and exclusiveLineB2B and then calls notifyDataSetChanged. getItemCount,
 * getItemViewType and onBindViewHolder all shift positions by one while the line is set. Each
 * child view passes its PhoneNumber to the listener on click.
 */
package com.fenleren.hotels.callus.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.callus.domain.PhoneNumber
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.common.countryCodeToEmoji
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ItemCallUsChildBinding
import com.fenleren.hotels.databinding.ItemCallUsParentAltBinding
import com.fenleren.hotels.databinding.ItemCallUsParentBinding
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import java.util.Locale
import android.view.View

class CallUsAdapter(
    private val listener: (PhoneNumber) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While non-null, this takes position 0 and pushes every country down by one.
     */
    var exclusiveLineB2B: ExclusiveLine? = null
    var itemsList: List<PhoneNumbersByCountry> = emptyList()

    inner class ItemAltViewHolder(private val binding: ItemCallUsParentAltBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(exclusiveLine: ExclusiveLine) {
            binding.icon.setImageResource(R.drawable.ic_priority_support)
            binding.title.text = exclusiveLine.title
            binding.title.isVisible = true
            // Holders are recycled, so the previous child views are removed before new ones are
            // added.
            binding.phonesList.removeAllViews()
            // The child uses the number for the device locale's country and takes the line's title
            // as its name; the header title is then hidden, so the title shows only once, inside
            // the child.
            createPhoneNumberChildItem(
                binding.phonesList,
                PhoneNumber(exclusiveLine.phone(Locale.getDefault().country), exclusiveLine.title, null)
            )
            binding.title.isVisible = false
        }
    }

    inner class ItemViewHolder(private val binding: ItemCallUsParentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(phoneNumbersByCountry: PhoneNumbersByCountry): Unit? {
            // Reset because a recycled holder could otherwise keep the previous country's flag
            // when this country has no flagCode.
            binding.flag.text = ""
            binding.country.text = phoneNumbersByCountry.name
            binding.country.isVisible = true
            binding.phonesList.removeAllViews()
            // With one number, the child is labelled with the country name and the header is
            // hidden; a country with two numbers keeps its header and labels each child with that
            // number's own title.
            if (phoneNumbersByCountry.phoneNumbers.size == 1) {
                createPhoneNumberChildItem(
                    binding.phonesList,
                    phoneNumbersByCountry.phoneNumbers.first(),
                    phoneNumbersByCountry.name
                )
                binding.country.isVisible = false
            } else {
                phoneNumbersByCountry.phoneNumbers.forEach { createPhoneNumberChildItem(binding.phonesList, it) }
            }

            // Returns null when flagCode is null and Unit otherwise; onBindViewHolder ignores the
            // result.
            return phoneNumbersByCountry.flagCode?.let {
                binding.flag.text = countryCodeToEmoji(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LINE -> {
                val binding = ItemCallUsParentAltBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemAltViewHolder(binding)
            }

            else -> {
                // Any view type other than VIEW_TYPE_LINE gets the country holder.
                val binding = ItemCallUsParentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (exclusiveLineB2B != null) {
            // For example, three countries plus a line give four rows.
            itemsList.size + 1
        } else {
            itemsList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with a line set, position 2 binds itemsList[1]; the safe casts skip binding
        // when the holder is not of the expected type.
        if (position == 0 && exclusiveLineB2B != null) {
            (holder as? ItemAltViewHolder)?.bind(exclusiveLineB2B!!)
        } else {
            // The exclusive line, when present, occupies the first position
            val index = if (exclusiveLineB2B != null) position - 1 else position
            (holder as? ItemViewHolder)?.bind(itemsList[index])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && exclusiveLineB2B != null) {
            VIEW_TYPE_LINE
        } else {
            VIEW_TYPE_PHONE
        }
    }

    private fun createPhoneNumberChildItem(
        layout: LinearLayout,
        item: PhoneNumber,
        phoneName: String? = null
    ): View {
        // Inflated without attaching so that it gets layout params from the parent; the addView
        // call below attaches it.
        val binding = ItemCallUsChildBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            false
        )

        // An explicit phoneName, as passed for single-number countries, overrides the number's own
        // title.
        binding.name.text = phoneName ?: item.title
        binding.number.text = item.number
        // The conditions view shows only when the subtitle is not null or blank.
        binding.conditions.isVisible = !item.subtitle.isNullOrBlank()
        binding.conditions.text = item.subtitle
        binding.root.setOnClickListenerCustom { listener(item) }
        layout.addView(binding.root)
        return binding.root
    }

    companion object {
        /**
         * These values are returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val VIEW_TYPE_PHONE = 0
        const val VIEW_TYPE_LINE = 1
    }
}
