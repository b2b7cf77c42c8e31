/*
 * Drives an expandable list of booked rooms. Each group row shows one room's name, rate and
 * occupancy, and its child rows are that room's guests. Group and child counts come straight from
 * the items list and each room's guests. Binding turns positions into view model data, and the
 * group holder rotates an arrow and changes the background when the expand state changes. Stable
 * ids come from positions.
 */
package com.fenleren.hotels.confirmation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationRoomsViewModel
import com.fenleren.hotels.databinding.ItemConfirmationRoomBinding
import com.fenleren.hotels.databinding.ItemGuestConfirmationBinding
import java.util.Locale

/**
 * items is read by position on every count and bind call, so its order sets both group order and
 * guest order.
 */
class ConfirmationRoomExpandableAdapter(private val items: List<ConfirmationRoomsViewModel>) : AbstractExpandableItemAdapter<ConfirmationRoomExpandableAdapter.RoomGroupViewHolder, ConfirmationRoomChildViewHolder>() {

    init {
        // Stable ids must be set before the adapter is attached. After that, the ids come from
        // getGroupId and getChildId.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int  = items.size

    /**
     * A room with no guests gives zero children, so expanding it shows no rows.
     */
    override fun getChildCount(groupPosition: Int): Int = items[groupPosition].guests.size

    // Child id is built by concatenating the group and child positions
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return "$groupPosition$childPosition".toLong()
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): RoomGroupViewHolder {

        val binding = ItemConfirmationRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomGroupViewHolder(binding)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ConfirmationRoomChildViewHolder {

        val binding = ItemGuestConfirmationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConfirmationRoomChildViewHolder(binding)
    }

    override fun onBindGroupViewHolder(holder: RoomGroupViewHolder, groupPosition: Int, viewType: Int) {
        holder.render(items[groupPosition])
    }

    override fun onBindChildViewHolder(holder: ConfirmationRoomChildViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val guests = items[groupPosition].guests
        // Guests are numbered from 1 for the child holder's labels.
        holder.render(guests[childPosition], childPosition + 1)
    }

    /**
     * A group's id is simply its position, for example 0 for the first room.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Returning true lets any tap on a group toggle it, whatever the tap coordinates.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: RoomGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return true
    }

    inner class RoomGroupViewHolder(private val binding: ItemConfirmationRoomBinding) : AbstractExpandableItemViewHolder(binding.root) {

        /**
         * Fields that may be null get fallbacks: a missing rate type leaves the text null, and a
         * missing rate name or child count becomes empty or 0 before formatting.
         */
        fun render(confirmationRoomsViewModel: ConfirmationRoomsViewModel) {
            binding.run {
                roomNameTextView.text = confirmationRoomsViewModel.name
                // The rate type's enum name is lowercased with the device locale.
                rateTypeTextView.text = confirmationRoomsViewModel.typeRate?.name?.lowercase(Locale.getDefault())
                rateNameAndOccupancyTextView.text = with(itemView.context) { formatRateType(confirmationRoomsViewModel.nameRate ?: "", confirmationRoomsViewModel.adults, confirmationRoomsViewModel.children ?: 0) }
                breafastIncludedTextView.visibility = if(confirmationRoomsViewModel.breakfastIncluded) View.VISIBLE else View.GONE
                greenHouseIncludedTextView.text = confirmationRoomsViewModel.greenHouseStayOptionPrice?.description
                // Both the text and the visibility come from the same optional price, so a null
                // price hides the row entirely.
                greenHouseIncludedTextView.visibility = confirmationRoomsViewModel.greenHouseStayOptionPrice?.let { View.VISIBLE } ?: View.GONE
                // The animation runs only when the expand state has changed. Rebinding an
                // unchanged row does not replay the arrow rotation.
                if(expandState.isUpdated) rotateArrow(expandState.isExpanded)
            }
        }

        /**
         * Expanded rows get a white background and collapsed rows get white_nine, so the two
         * states stay visually distinct.
         */
        private fun rotateArrow(expanded: Boolean) {
            if(expanded) {
                binding.rootGroupConfirmationRooms.setBackgroundColor(ContextCompat.getColor(binding.rootGroupConfirmationRooms.context, R.color.white))
                animateExpand()
            } else {
                binding.rootGroupConfirmationRooms.setBackgroundColor(ContextCompat.getColor(binding.rootGroupConfirmationRooms.context, R.color.white_nine))
                animateCollapse()
            }
        }

        private fun animateExpand() {
            // The arrow rotates from 360 to 180 degrees around its centre over 300 ms. fillAfter
            // keeps it at the final angle. Collapse runs the reverse, 180 to 360.
            val rotate = RotateAnimation(360F, 180F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 300
            rotate.fillAfter = true
            binding.arrowImageView.setAnimation(rotate)
        }

        private fun animateCollapse() {
            val rotate = RotateAnimation(180F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 300
            rotate.fillAfter = true
            binding.arrowImageView.setAnimation(rotate)
        }
    }

    /**
     * For example, "Flex", 2 adults and 1 child give "Flex - 2 <adults plural> 1 <child plural>".
     * The children part starts with a space and is left out when the count is 0.
     */
    private fun Context.formatRateType(rateName: String, adults: Int, children: Int) : String {

        val adultsFormatted = "$adults ${getLabelManager().getPlurals(R.string.sbAdults1, adults)}"
        val childrenFormatted = if(children > 0) {
            " $children ${getLabelManager().getPlurals(R.string.sbChildren1, children)}"
        } else {
            ""
        }
        // An empty rate name drops the " - " separator, so the text starts directly with the adult
        // count.
        val rateNameformatted = if(rateName.isNotEmpty()) "$rateName - " else ""
        return "$rateNameformatted$adultsFormatted$childrenFormatted"
    }

}
