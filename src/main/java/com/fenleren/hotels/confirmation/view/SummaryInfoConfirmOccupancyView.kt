/*
 * Shows the occupancy part of a booking confirmation. It builds a title line from the adult count,
 * an optional child count and the room count, and adds one room view per booked room below it.
 * render is the only entry point. It takes occupancy, numberOfRooms(), rooms and rate from the
 * view model, and all plural wording comes from the label manager read when the view is built.
 */
package com.fenleren.hotels.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmOccupancyViewModel
import com.fenleren.hotels.databinding.CustomViewOccupancySectionBinding
import com.fenleren.hotels.labels.LabelManager

class SummaryInfoConfirmOccupancyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view only on first access, which happens inside
     * render. Until then the view has no children.
     */
    private val binding: CustomViewOccupancySectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewOccupancySectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val labelManager: LabelManager = context.getLabelManager()

    fun render(occupancyViewModel: ConfirmOccupancyViewModel) = with(occupancyViewModel) {
        binding.titleOccupancyTextView.text = formatOccupancy(occupancy, numberOfRooms())
        renderRooms(rooms, rate)
    }

    /**
     * The children part carries its own trailing ", ", so null or zero children give "adults,
     * rooms" with no empty gap. For example, 2 adults, 1 child and 1 room give "<adults plural>,
     * <child plural>, <room plural>".
     */
    private fun formatOccupancy(occupancy: CheckoutOccupancy, rooms: Int): String {
        val adults = formatAdults(occupancy.adults)
        val children = occupancy.children
        val kids = if (children != null && children > 0) formatChildren(children) + ", " else ""
        val room = formatRooms(rooms)
        return "$adults, $kids$room"
    }

    private fun formatAdults(adults: Int) = labelManager.getPlurals(R.string.boNumAdults1, adults)

    private fun formatChildren(children: Int) = labelManager.getPlurals(R.string.boNumChildren1, children)

    private fun formatRooms(rooms: Int) = labelManager.getPlurals(R.string.boNumRooms1, rooms)

    private fun renderRooms(rooms: List<RoomConfirm>, rate: CheckoutRate) {
        // The list index starts at 0, but rooms are numbered from 1 for display, so the first room
        // is shown as room 1.
        rooms.forEachIndexed { index, room ->
            val roomIndex = index + 1
            displayRoom(roomIndex, room, rate)
        }
    }

    private fun displayRoom(index: Int, room: RoomConfirm, rate: CheckoutRate) {
        val roomView = ConfirmCustomRoomView(context)
        roomView.renderRoom(index, room, rate)
        // Each call appends a new room view to the container in list order. Nothing already in the
        // container is removed here.
        binding.containerOccupancyBody.addView(roomView)
    }
}
