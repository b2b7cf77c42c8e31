/*
 * Draws one room preference choice at checkout, inflating its own item layout into itself on first
 * use. render is the only entry point. It resolves the bed icon by resource name, switches
 * selected or unselected styling, shows or hides the feature icons and wires the info tooltip.
 * Calling render again restyles the same views.
 */
package com.fenleren.hotels.checkout.room_preferences.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RoomOption
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.showTooltip
import com.fenleren.hotels.databinding.ItemCheckoutRoomPreferencesOptionBinding
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class CheckoutRoomPreferencesOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * NONE skips locking, so access stays on the UI thread; the first access inflates and attaches
     * the layout to this view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ItemCheckoutRoomPreferencesOptionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun render(option: RoomOption, selected: Boolean) {
        binding.checkoutRoomOptionItemBed.setImageResource(getBedTypeDrawableId(option))
        toggleOptionStyle(selected)
        toggleIconVisibility(option)
        binding.checkoutRoomOptionItemTitle.text = option.formatBedType(context.labelManager)
        // The tooltip listener is set only when a description exists; a null description leaves
        // the info icon's listener untouched.
        option.accessibleDescription?.let { description ->
            binding.checkoutRoomOptionItemInfoIcon.setOnClickListener { view ->
                view.showTooltip(description)
            }
        }
    }

    // Looks up the bed icon drawable by name, e.g. "bed_<code>" or "bed_default"
    private fun getBedTypeDrawableId(option: RoomOption): Int {
        // Example: code "KING" gives "bed_king" and null gives "bed_default"; Locale.ROOT keeps
        // the lowercasing independent of the device language.
        val identifierName = "bed_${option.bedTypeCode ?: "default"}"
            .lowercase(Locale.ROOT)

        // getIdentifier returns 0 when no drawable has that name.
        return context.resources.getIdentifier(
            identifierName,
            "drawable",
            context.packageName
        )
    }

    private fun toggleIconVisibility(option: RoomOption) {
        // A null accessible flag is treated as false, so the icon is hidden.
        binding.checkoutRoomOptionItemAccessibleIcon.isVisible = option.accessible ?: false
        binding.checkoutRoomOptionItemSmockingIcon.isVisible = option.smokingAllowed
        // Visibility follows hasAccessibilityDescription, separately from the null check on
        // accessibleDescription in render.
        binding.checkoutRoomOptionItemInfoIcon.isVisible = option.hasAccessibilityDescription
    }

    private fun toggleOptionStyle(isSelected: Boolean) {
        binding.checkoutRoomOptionItemCheckBox.setImageResource(
            if (isSelected) R.drawable.ic_check_radius_red
            else R.drawable.ic_checkbox_border_red
        )

        // Unselected options dim the bed icon to 70% opacity.
        binding.checkoutRoomOptionItemBed.alpha = if (isSelected) 1.0f else 0.7f

        binding.checkoutRoomOptionItemContainer.background = ContextCompat.getDrawable(
            context,
            if (isSelected) R.drawable.border_red_checkout_room_option_item
            else R.drawable.border_grey_checkout_room_option_item
        )

        // Passing the current typeface keeps its family and changes only bold or normal.
        binding.checkoutRoomOptionItemTitle.setTypeface(
            binding.checkoutRoomOptionItemTitle.typeface,
            if (isSelected) Typeface.BOLD else Typeface.NORMAL
        )
    }
}
