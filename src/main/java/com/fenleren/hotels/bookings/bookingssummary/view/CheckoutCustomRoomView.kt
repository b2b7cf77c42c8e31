/*
 * Shows one booked room as a row with a numbered heading, the room name, an occupancy composable
 * and an optional breakfast line. A caller creates the view and then calls renderRoom, which fills
 * every part of the row through displayRoom; the first access to binding inflates the layout into
 * this view.
 */
package com.fenleren.hotels.bookings.bookingssummary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.bookingssummary.domain.BookingsRoomViewModel
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.CustomViewRoomBinding
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.occupancy.view.OccupancyRoomComponent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

internal class CheckoutCustomRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated on first access and attached as a child of this view; NONE skips
     * locking, so access is assumed to come from a single thread.
     */
    private val binding: CustomViewRoomBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The index is put into the heading label as text, so numbering is the caller's choice;
     * SummaryInfoCheckoutOccupancyView passes 1 for the first room.
     */
    fun renderRoom(index: Int, room: BookingsRoomViewModel) {
        displayRoom(
            context.labelManager.getLabel(R.string.appBpRoomDinamyc, index.toString()),
            room.name,
            room.checkoutOccupancy,
            room.breakfastIncluded
        )
    }

    private fun displayRoom(title: String, body: String, occupancy: CheckoutOccupancy, breakfastIncluded: Boolean) {
        binding.roomTitleTextView.text = title
        binding.roomBodyTextView.text = body
        binding.roomOccupancy.setDesignSystemThemedContent {
            OccupancyRoomComponent(
                occupancy = occupancy
            )
        }
        // The occupancy area is always made visible, while the breakfast line is set to GONE,
        // taking no space, when breakfast is not included.
        binding.roomOccupancy.visibility = VISIBLE
        binding.breafastIncludedTextView.visibility = if (breakfastIncluded) VISIBLE else GONE
    }
}
