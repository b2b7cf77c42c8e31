/*
 * Shows one editable special-request box per checkout room in a RecyclerView and gathers what is
 * typed back into the rooms list. Each bind fills the title with the room's index, sets the saved
 * request, hint and counter labels, and attaches a text listener. On every edit, that listener
 * swaps the room with the same index for a copy holding the new text. Callers read the edited
 * requests from rooms.
 */
package com.fenleren.hotels.checkout.room_special_request_detail.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.ItemCheckoutRoomSpecialRequestBinding

class RoomSpecialRequestAdapter(initialRooms: List<CheckoutRoomConfiguration>) : RecyclerView.Adapter<RoomSpecialRequestAdapter.ViewHolder>() {

    /**
     * Replaced with a whole new list on every edit rather than changed in place, so a list read
     * earlier keeps its old values.
     */
    var rooms: List<CheckoutRoomConfiguration> = initialRooms
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = parent.inflate(R.layout.item_checkout_room_special_request)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = rooms.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind adds another text listener, so holders are kept out of reuse and each listener
        // stays tied to the one room it was bound with.
        holder.setIsRecyclable(false)
        holder.bind(rooms[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCheckoutRoomSpecialRequestBinding.bind(view)
        fun bind(room: CheckoutRoomConfiguration) {
            binding.roomSpecialRequestItemTitle.text =
                itemView.context.labelManager.getLabel(
                    R.string.appBpRoomDinamyc,
                    room.index.toString()
                )

            binding.roomSpecialRequestItemInput.setText(room.specialRequests)
            binding.roomSpecialRequestItemInput.hint =
                itemView.context.labelManager.getLabel(R.string.appChWriteSomething)
            binding.roomSpecialRequestItemCounter.text =
                itemView.context.labelManager.getLabel(R.string.appChmaxCharacters)

            // Only the entry whose index matches is copied, e.g. typing in room 2's box leaves
            // rooms 1 and 3 as they were.
            binding.roomSpecialRequestItemInput.doAfterTextChanged { text ->
                rooms = rooms.map {
                    if (it.index == room.index)
                        it.copy(specialRequests = text?.toString())
                    else
                        it
                }
            }
        }
    }
}
