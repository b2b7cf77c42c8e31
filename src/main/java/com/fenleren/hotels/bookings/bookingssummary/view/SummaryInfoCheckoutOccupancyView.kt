/*
 * Renders the occupancy section of a booking summary, made of a one-line total of adults, children
 * and rooms followed by one CheckoutCustomRoomView per room. render builds the heading from plural
 * labels and then appends room views, numbered from 1, into containerOccupancyBody.
 */
package com.fenleren.hotels.bookings.bookingssummary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.bookingssummary.domain.BookingsRoomViewModel
import com.fenleren.hotels.bookings.bookingssummary.domain.OccupancyViewModel
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.CustomViewOccupancySectionBinding
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class SummaryInfoCheckoutOccupancyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: CustomViewOccupancySectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewOccupancySectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Room views are appended and the container is never cleared here, so each call adds another
     * full set of rows.
     */
    fun render(occupancy: OccupancyViewModel) {
        binding.titleOccupancyTextView.text = formatOccupancy(
            occupancy.occupancy.adults,
            occupancy.occupancy.children,
            occupancy.numberOfRooms()
        )
        renderRooms(occupancy.rooms)
    }

    /**
     * Children are left out when null or zero. With 2 adults, 0 children and 1 room, the result is
     * the adults label, ", ", then the rooms label. With 1 child, the child label and its trailing
     * ", " sit between them.
     */
    private fun formatOccupancy(adults: Int, children: Int?, rooms: Int): String {
        val adultsStr = formatAdults(adults)
        val childrenStr = if (children != null && children > 0) "${formatChildren(children)}, " else ""
        val roomsStr = formatRooms(rooms)
        return "$adultsStr, $childrenStr$roomsStr"
    }

    private fun formatAdults(adults: Int) = context.labelManager.getPlurals(
        R.string.boNumAdults1,
        adults
    )

    private fun formatChildren(children: Int) = context.labelManager.getPlurals(
        R.string.boNumChildren1,
        children
    )

    private fun formatRooms(rooms: Int) = context.labelManager.getPlurals(
        R.string.boNumRooms1,
        rooms
    )

    private fun renderRooms(rooms: List<BookingsRoomViewModel>) {
        // Room numbers shown to the user start at 1
        rooms.forEachIndexed { index, room ->
            displayRoom(index + 1, room)
        }
    }

    /**
     * A new view is built for each room with this view's context and added in list order, so the
     * rows follow the order of rooms.
     */
    private fun displayRoom(index: Int, room: BookingsRoomViewModel) {
        val view = CheckoutCustomRoomView(context)
        view.renderRoom(index, room)
        binding.containerOccupancyBody.addView(view)
    }
}
