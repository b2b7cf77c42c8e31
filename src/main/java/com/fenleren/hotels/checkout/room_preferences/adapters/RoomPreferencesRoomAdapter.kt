/*
 * Lists the checkout rooms that have room options as expandable rows, each with a title, a summary
 * of the chosen option and a nested list of all options. Picking an option in the nested
 * RoomPreferencesRoomOptionAdapter reports the room and option to optionsSelectedListener, then
 * rebinds every row, which rebuilds each nested adapter from the room's currentOption. Expansion
 * state lives in the adapter-wide expandedElements set, keyed by room index. Rooms offering green
 * housekeeping also get a Compose panel, whose changes go to stayOptionsSelectedListener before
 * that row is redrawn.
 */
package com.fenleren.hotels.checkout.room_preferences.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.green_housekeeping.ui.GreenHousekeepingComponent
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.extensions.addOnClickListener
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.visible
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ItemCheckoutRoomPreferencesRoomBinding

class RoomPreferencesRoomAdapter(
    var roomList: List<CheckoutRoomConfiguration>,
    private val optionsSelectedListener: (CheckoutRoomConfiguration, RoomOption) -> Unit,
    private val stayOptionsSelectedListener: (CheckoutRoomConfiguration, StayOption?) -> Unit,
) : RecyclerView.Adapter<RoomPreferencesRoomAdapter.ViewHolder>() {

    // Only rooms that have options are listed
    private val rooms: List<CheckoutRoomConfiguration>
        get() = roomList.filter { it.roomType.options.isNotEmpty() }

    /**
     * Holds room.index values, not adapter positions, of expanded rows. It is shared by all
     * holders, so a row keeps its state when it is rebound or recycled.
     */
    private val expandedElements: MutableSet<Int> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_checkout_room_preferences_room))
    }

    override fun getItemCount() = rooms.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(rooms[position])
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        private val binding = ItemCheckoutRoomPreferencesRoomBinding.bind(item)


        fun bind(room: CheckoutRoomConfiguration) {
            binding.apply {

                checkoutRoomPreferencesRoomTitle.text = itemView.context.labelManager.getLabel(
                    R.string.appBpRoomDinamyc,
                    "${room.index}"
                )

                room.currentOption?.let {
                    checkoutRoomPreferencesOptionsSelected.render(it, true)
                }

                checkoutRoomPreferencesOptionsRecycler.adapter = RoomPreferencesRoomOptionAdapter(
                    room.roomType.options,
                    room.currentOption
                ) { roomOption ->
                    optionsSelectedListener(room, roomOption)
                    // Redraws all rows because the listener may change currentOption, which both
                    // the summary view and the new nested adapter read.
                    notifyDataSetChanged()
                }

                // An index missing from the set means collapsed: the options list is hidden and
                // the selected summary is shown.
                expandOrCollapse(!isExpanded(room.index))

                checkoutRoomOptionItemHeaderGroup.addOnClickListener {
                    // Applies the opposite of the current state before flipping it, so an expanded
                    // row gets collapse = true and then its index leaves the set.
                    expandOrCollapse(isExpanded(room.index))
                    toggle(room.index)
                }

                if (room.roomType.stayOptions.any { it.type == StayOptionType.GREEN_HOUSEKEEPING }) {
                    setupGreenHousekeeping(room)
                } else {
                    // Hidden explicitly because a recycled holder may still show the panel from an
                    // earlier room.
                    composeGreenHousekeeping.visibility = View.GONE
                }
            }
        }


        private fun setupGreenHousekeeping(room: CheckoutRoomConfiguration) = with(binding) {
            composeGreenHousekeeping.setThemedContent {
                val greenHousekeepingOptions =
                    room.roomType.stayOptions.filter { it.type == StayOptionType.GREEN_HOUSEKEEPING }
                GreenHousekeepingComponent(
                    items = greenHousekeepingOptions,
                    onItemChanged = { stayOption ->
                        stayOptionsSelectedListener(room, stayOption)
                        notifyItemChanged(absoluteAdapterPosition)
                    }
                )
            }
            composeGreenHousekeeping.visible()
        }

        private fun isExpanded(position: Int) = position in expandedElements

        private fun toggle(position: Int): Boolean {
            return if (expandedElements.contains(position)) {
                expandedElements.remove(position)
            } else {
                expandedElements.add(position)
            }
        }

        /**
         * collapse = true hides the options list and shows the summary, the show-all label and a
         * down arrow; false shows the list, the hide-all label and an up arrow.
         */
        private fun expandOrCollapse(collapse: Boolean) {

            binding.checkoutRoomPreferencesOptionsRecycler.visibility =
                if (!collapse) View.VISIBLE else View.GONE
            binding.checkoutRoomPreferencesOptionsSelected.visibility =
                if (collapse) View.VISIBLE else View.GONE
            binding.checkoutRoomPreferencesRoomExpandText.text =
                itemView.context.labelManager.getLabel(
                    if (!collapse) R.string.appChHideAll else R.string.appChShowAll
                )
            binding.checkoutRoomPreferencesRoomArrow.setImageResource(
                if (!collapse) R.drawable.ic_arrow_red_up
                else R.drawable.ic_arrow_red_down
            )

            binding.checkoutRoomPreferencesRoomArrow.contentDescription =
                if (collapse) "Expand section"
                else "Collapse section"
        }
    }

}
