/*
 * Shows a title and a description in an inflated layout, filling them from XML attributes when the
 * view comes from a layout. The attribute strings are used as keys and turned into display text
 * through the label manager. In the layout editor that lookup is skipped and fixed placeholder
 * text is shown instead. After construction, callers can read or replace either text through the
 * title and description properties, which write straight through to the bound text views.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.CustomPickerViewBinding
import kotlin.LazyThreadSafetyMode

class CustomPickerView : FrameLayout {

    /**
     * Inflates the layout and attaches it to this view on first access, without locking, so it
     * must only be used from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomPickerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val customAttrs = R.styleable.CustomPickerView

        if (attrs != null) {
            val typedArr = context.obtainStyledAttributes(attrs, customAttrs)

            try {
                typedArr.getString(R.styleable.CustomPickerView_title)?.let {
                    if (!isInEditMode) binding.customPickerTitle.text = context.getLabelManager().getLabel(it)
                }

                typedArr.getString(R.styleable.CustomPickerView_description)?.let {
                    if (!isInEditMode) binding.customPickerDescription.text = context.getLabelManager().getLabel(it)
                }
            } finally {
                typedArr.recycle()
            }
        }

        if (isInEditMode) {
            title = "Title"
            description = "Description"
        }
    }

    var title: CharSequence
        get() = binding.customPickerTitle.text
        set(value) {
            binding.customPickerTitle.text = value
        }

    var description: CharSequence?
        get() = binding.customPickerDescription.text
        set(value) {
            binding.customPickerDescription.text = value
        }
}
