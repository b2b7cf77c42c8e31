/*
 * A row view pairing a translated label with a switch for one filter option. The label key comes
 * from XML attributes, and render supplies the option count and checked state. The count drives
 * the shown text and a disabled state that fades the row, blocks clicks and unchecks it. Switch
 * clicks update isChecked, then call the registered listener.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.filters

import android.content.Context
import android.util.AttributeSet
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.RoomDisplayFilterOptionBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates

/**
 * View for displaying row with filter option
 */
class RoomDisplayFilterOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomDisplayFilterOptionBinding.inflate(LayoutInflater.from(context), this)
    }
    private var onCheckedListener: () -> Unit = {}
    private var label = ""
    /**
     * Fires on every set; e.g. render(3) shows the translated label plus " (3)", while render(0)
     * also disables the row.
     */
    private var count: Int by Delegates.observable(0) { _, _, newCount ->
        isDisabled = newCount == 0
        binding.rdFilterOptionLabel.text = context.getLabelManager().getLabel(label) + " ($count)"
    }

    private var isDisabled by Delegates.observable(false) { _, _, isDisabled ->
        val alpha = if (isDisabled) 0.2f else 1f
        binding.rdFilterOptionLabel.alpha = alpha
        binding.rdFilterOptionSwitch.alpha = alpha
        binding.rdFilterOptionSwitch.isClickable = !isDisabled
        if (isDisabled) {
            // Unchecking here also resets the switch and the label typeface.
            isChecked = false
        }
    }

    var isChecked by Delegates.observable(false) { _, _, isChecked ->
        binding.rdFilterOptionSwitch.isChecked = isChecked
        binding.rdFilterOptionLabel.typeface = if (isChecked) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }
        private set

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Label)
            try {
                // Reads index 1 of the Label styleable; an absent or empty value leaves label
                // empty.
                typedArray.getString(1)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { label = it }
            } finally {
                typedArray.recycle()
            }
        }

        binding.rdFilterOptionSwitch.setOnClickListener {
            // The click has already toggled the switch, so its state is read back before
            // notifying.
            isChecked = binding.rdFilterOptionSwitch.isChecked
            onCheckedListener.invoke()
        }
    }

    fun setOnCheckedListener(listener: () -> Unit) {
        onCheckedListener = listener
    }

    /**
     * Omitting newCheckedState unchecks the row.
     */
    fun render(newCount: Int, newCheckedState: Boolean = false) {
        count = newCount
        isChecked = newCheckedState
    }
}
