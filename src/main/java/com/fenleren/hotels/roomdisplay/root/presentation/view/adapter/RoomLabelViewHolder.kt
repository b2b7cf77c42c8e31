/*
 * Shows the footer note under the room list and binds to a view that is already inflated.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.view.View
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.ItemLabelRoomDisplayBinding

internal class RoomLabelViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
    private val binding: ItemLabelRoomDisplayBinding = ItemLabelRoomDisplayBinding.bind(itemView)

    fun setTaxIncluded(isTaxIncluded: Boolean) {
        // True picks the average nightly rate taxes note and false picks the estimated cost in
        // hotel currency note. Both texts come through the label manager.
        binding.showGenericMessageLabel.text = itemView.context.getLabelManager().getLabel(
            when {
                isTaxIncluded -> R.string.rdAverageNightlyRateAdditionalTaxesUK
                else -> R.string.appRdEstimatedCostIsAvailableInHotelCurrency
            }
        )
    }
}
