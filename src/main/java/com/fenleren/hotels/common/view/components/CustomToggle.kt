/*
 * Row with a title and a switch, inflated from a binding, whose title text and leading icon can be
 * set from XML attributes. Switch changes are passed to the replaceable checkChangeListener
 * callback, while checked and text read and write the inner switch and title directly.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CustomToggleBinding

class CustomToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates and attaches the layout on first access, and the first access happens inside init.
     */
    private val binding: CustomToggleBinding by lazy {
        CustomToggleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.Label)?.apply {
                val labelId = getString(R.styleable.Label_labelId)
                if (!labelId.isNullOrEmpty() && !isInEditMode) {
                    binding.customToggleTitle.text = context.getLabelManager().getLabel(labelId)
                }
                recycle()
            }
        }
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.CustomToggle)?.apply {

                // The drawable is placed at the start of the title, so it follows the layout
                // direction.
                val textImage = getDrawable(R.styleable.CustomToggle_android_drawableStart)
                if (textImage != null) {
                    binding.customToggleTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        textImage, null, null, null
                    )
                }
                recycle()
            }
        }
        // The lambda reads checkChangeListener on each change, so a callback assigned after
        // construction replaces the no-op default.
        binding.customToggleSwitch.setOnCheckedChangeListener { _, b ->
            checkChangeListener(b)
        }
    }

    var checkChangeListener: (isChecked: Boolean) -> Unit = { }

    var checked: Boolean
        get() = binding.customToggleSwitch.isChecked
        set(value) {
            binding.customToggleSwitch.isChecked = value
        }

    var text: CharSequence
        get() = binding.customToggleTitle.text
        set(value) {
            binding.customToggleTitle.text = value
        }
}
