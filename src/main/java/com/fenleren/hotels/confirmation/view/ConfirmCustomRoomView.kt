/*
 * Lays out one room on the confirmation screen as a title, the room name, an occupancy component
 * and a breakfast badge. Callers use renderRoom, which builds the title from the room index and
 * hands the rest to displayRoom.
 */
package com.fenleren.hotels.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import com.fenleren.hotels.confirmation.domain.model.RoomConfirm
import com.fenleren.hotels.databinding.CustomViewRoomBinding
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.occupancy.view.OccupancyRoomComponent

class ConfirmCustomRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true adds the layout's children to this LinearLayout the
     * first time binding is read. Until renderRoom runs, the view has no children. NONE skips
     * locking, so it must only be read on the main thread.
     */
    private val binding: CustomViewRoomBinding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Read once from the context at construction and used for the localized room title.
     */
    val labelManager: LabelManager = context.labelManager

    /**
     * The index is passed through as text into the label's argument, so a caller passing 1 gets
     * the label filled with "1". The caller decides whether numbering starts at 0 or 1.
     */
    fun renderRoom(index: Int, room: RoomConfirm, rate: CheckoutRate) {
        displayRoom(
            title = labelManager.getLabel(R.string.appBpRoomDinamyc, index.toString()),
            body = room.name,
            occupancy = room.occupancy
        )

        // The breakfast badge's visibility comes from the rate, not the room, so every room
        // rendered with the same rate shows the same badge state.
        binding.breafastIncludedTextView.isVisible = rate.breakfastIncluded
    }

    private fun displayRoom(title: String, body: String, occupancy: CheckoutOccupancy) {
        binding.roomTitleTextView.text = title
        binding.roomBodyTextView.text = body
        // The occupancy slot hosts Compose content inside the XML layout. Each call replaces the
        // previous content rather than adding to it.
        binding.roomOccupancy.setDesignSystemThemedContent {
            OccupancyRoomComponent(occupancy = occupancy)
        }
        // Made visible here because nothing else in this class shows the occupancy slot.
        binding.roomOccupancy.isVisible = true
    }
}
