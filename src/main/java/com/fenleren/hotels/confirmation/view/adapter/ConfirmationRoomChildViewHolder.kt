/*
 * Binds one guest row under an expandable room group. It sets the name and surname labels numbered
 * by the guest's position, the first and last name, and a rewards number row that appears only
 * when the guest has one.
 */
package com.fenleren.hotels.confirmation.view.adapter

import android.view.View
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.ItemGuestConfirmationBinding

class ConfirmationRoomChildViewHolder(private val binding:ItemGuestConfirmationBinding): AbstractExpandableItemViewHolder(binding.root) {

    /**
     * guestPosition is 1-based, because the adapter passes childPosition + 1. It fills the
     * numbered name and surname labels.
     */
    fun render(guest:Guest, guestPosition:Int) {

        with(itemView.context) {
            binding.guestNameLabelTextView.text = getLabelManager().getLabel(R.string.bmgNameGuest, guestPosition)
            binding.guestSurnameLabelTextView.text = getLabelManager().getLabel(R.string.bmgSurnameGuest, guestPosition)
            binding.rewardsNumberLabelTextView.text = getLabelManager().getLabel(R.string.confRadissonRewardsNumber)

            binding.guestNameTextView.text = guest.firstName
            binding.guestSurnameTextView.text = guest.lastName

            val rewardsNumber: String? = guest.rewardsNumber
            // A null or empty number hides both the label and the value with GONE, so they take no
            // space. The value text stays null when there is no number.
            val isRewardsNumberVisible = rewardsNumber.isNullOrEmpty().not()
            binding.rewardsNumberLabelTextView.visibility = if (isRewardsNumberVisible) View.VISIBLE else View.GONE
            binding.rewardsNumberTextView.visibility = if (isRewardsNumberVisible) View.VISIBLE else View.GONE
            binding.rewardsNumberTextView.text = rewardsNumber?.formatRadissonNumber()
        }
    }

}
