/*
 * Shows one room's options as CheckoutRoomPreferencesOption views, marks the one equal to
 * selectedOption and passes taps to optionSelectedListener. The selection is fixed at
 * construction, and no method here changes it, so a new selection needs a new adapter instance.
 */
package com.fenleren.hotels.checkout.room_preferences.adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.checkout.room_preferences.custom.CheckoutRoomPreferencesOption
import com.fenleren.hotels.common.domain.RoomOption

class RoomPreferencesRoomOptionAdapter(
    private val options: List<RoomOption>,
    private val selectedOption: RoomOption?,
    private val optionSelectedListener: (RoomOption) -> Unit,
) : RecyclerView.Adapter<RoomPreferencesRoomOptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CheckoutRoomPreferencesOption(parent.context).apply {
            // The views are built in code rather than inflated, so full width and content height
            // are set here.
            this.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.render(options[position])
    }

    inner class ViewHolder(private val view: CheckoutRoomPreferencesOption): RecyclerView.ViewHolder(view) {
        fun render(roomOption: RoomOption) {
            // Selection is decided by equality with selectedOption, so a null selectedOption marks
            // no option.
            view.render(roomOption, roomOption == selectedOption)
            // Replaced on each bind so that a recycled view reports the option it currently shows.
            view.setOnClickListener {
                optionSelectedListener(roomOption)
            }
        }
    }
}
