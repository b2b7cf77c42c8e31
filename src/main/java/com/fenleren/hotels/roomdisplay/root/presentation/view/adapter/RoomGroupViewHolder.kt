/*
 * Renders one room group header: bed type, lowest price, an optional rooms-left badge and an
 * expand arrow. render drives all of it. The arrow and the bottom margin change only when the
 * library reports an updated expand state, so a rebind without a toggle leaves them as they are.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsAndCash
import com.fenleren.hotels.databinding.ItemGroupRoomDisplayBinding
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import java.util.Locale

/**
 * Upper bound of the rooms-left range that shows the badge.
 */
const val ROOMS_LEFT_NUMBER = 5

internal class RoomGroupViewHolder(
    private val binding: ItemGroupRoomDisplayBinding
) : AbstractExpandableItemViewHolder(binding.root) {

    fun render(room: RoomViewModel) {
        displayTypeBed(room.name)
        displayPrice(room.lowestPrice)
        room.run {
            // The badge is updated only when isSameNumberOfRoomsLeft() holds and a count exists.
            if (isSameNumberOfRoomsLeft() && numberOfRoomsLeft != null) {
                showNumberOfRoomsLeft(numberOfRoomsLeft)
            }
        }

        if (expandState.isUpdated()) {
            rotateArrow(expandState.isExpanded)
        }
    }

    private fun showNumberOfRoomsLeft(numberOfRoomsLeft: Int) {
        binding.roomsLeftTextView.run {
            // The badge shows for 1 to 5 rooms. A count of 3 shows it and 0 or 6 hide it, but the
            // text is set either way.
            visibility = if (numberOfRoomsLeft in (1..ROOMS_LEFT_NUMBER)) View.VISIBLE else View.GONE
            text = itemView.context.getLabelManager().getPlurals(R.string.appRdOnlyLeft1, numberOfRoomsLeft)
                .uppercase(Locale.getDefault())
        }
    }

    private fun displayTypeBed(typeBed: String) {
        binding.typeBedTextView.text = typeBed
    }

    private fun displayPrice(price: Price) {
        // Points plus cash are joined on two lines with a leading plus. Otherwise the points view
        // is hidden, and cash is shown whenever present, with points as the fallback.
        if (price.points != null && price.amount != null) {
            binding.priceTextView.text = formatPointsAndCash(itemView.context, price, "\n+")
        } else {
            binding.pointsTextView.visibility = View.GONE

            when {
                price.amount != null -> binding.priceTextView.text = price.format()
                else -> binding.priceTextView.text = formatPoints(itemView.context, price)
            }
        }
    }

    private fun rotateArrow(isExpanded: Boolean) {
        // Assigning the params back makes the view lay out again with the new margin. The cast
        // requires the item to sit in a RecyclerView.
        binding.root.layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).also {
            if (isExpanded) {
                animateExpand()
                it.setMargins(0, 0, 0, 0)
            } else {
                animateCollapse()
                // Collapsed headers keep a bottom gap of 8 converted by toPixel, while expanded
                // ones sit flush on their child row.
                it.setMargins(0, 0, 0, 8.toPixel())
            }
        }
    }

    private fun animateExpand() {
        RotateAnimation(360F, 180F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).let {
            it.duration = 300
            // fillAfter keeps the arrow at its final angle after the 300 ms turn ends.
            it.fillAfter = true
            binding.arrowImageView.animation = it
        }
    }

    private fun animateCollapse() {
        RotateAnimation(180F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).let {
            it.duration = 300
            it.fillAfter = true
            binding.arrowImageView.animation = it
        }
    }
}
