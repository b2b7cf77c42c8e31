/*
 * A floating filter button view that inflates its layout into itself, applies its background and
 * exposes showDot to toggle a small dot indicator, which starts hidden.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.RoomDisplayFilterButtonBinding
import kotlin.LazyThreadSafetyMode

class RoomDisplayFilterFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access and attached to this view; the init call to showDot triggers that.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomDisplayFilterButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        setBackgroundResource(R.drawable.drawable_button_floating_rd_filter)
        showDot(false)
    }

    fun showDot(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the dot's layout space, so toggling never shifts
        // siblings.
        binding.rdFilterDot.visibility = if (isVisible) VISIBLE else INVISIBLE
    }
}
