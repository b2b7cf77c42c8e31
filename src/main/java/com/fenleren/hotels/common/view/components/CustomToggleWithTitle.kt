/*
 * Inflates its layout into itself, fills the title and body from label keys, and exposes the
 * switch's checked state, enabled state and check changes. Every member goes through the one lazy
 * binding, and init reads it in all cases, so inflation happens during construction.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CustomToggleWithTitleBinding

/**
 * A switch with a title (labelId) and a body text (bodyLabelId) given as label keys in the layout.
 */
class CustomToggleWithTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CustomToggleWithTitleBinding by lazy {
        CustomToggleWithTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Starts as a no-op, so check changes before a listener is set are ignored; only one listener
     * is kept, and a new one replaces the old.
     */
    private var checkChangeListener: (isChecked: Boolean) -> Unit = { }

    init {
        // In the layout editor no labels are looked up, so the title and body stay as the layout
        // has them.
        attrs?.takeIf { !isInEditMode }?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomToggleWithTitle).apply {
                getString(R.styleable.CustomToggleWithTitle_labelId)?.let { key ->
                    binding.customToggleWithTitleTitle.text = context.getLabelManager().getLabel(key)
                }
                getString(R.styleable.CustomToggleWithTitle_bodyLabelId)?.let { key ->
                    binding.customToggleWithTitleBody.text = context.getLabelManager().getLabel(key)
                }
                recycle()
            }
        }
        // Also fires when isChecked is set in code and the value changes, since the switch reports
        // every check change.
        binding.customToggleWithTitleSwitch.setOnCheckedChangeListener { _, checked -> checkChangeListener(checked) }
    }

    var isChecked: Boolean
        get() = binding.customToggleWithTitleSwitch.isChecked
        set(value) {
            binding.customToggleWithTitleSwitch.isChecked = value
        }

    fun setCheckChangeListener(listener: (isChecked: Boolean) -> Unit) {
        checkChangeListener = listener
    }

    /**
     * Forwards the state to the switch, as a view's own setEnabled does not reach its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.customToggleWithTitleSwitch.isEnabled = enabled
    }
}
