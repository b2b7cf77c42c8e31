/*
 * Reads labelId from the Label styleable when the button is inflated and, outside the layout
 * editor, sets the text to the label manager's value for that key.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager

/**
 * A button whose text can be given as a label key in the layout (labelId), like CustomTextView.
 */
class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.Label).apply {
                try {
                    val labelId = getString(R.styleable.Label_labelId)
                    // An empty or missing key keeps the text given in the layout.
                    if (!labelId.isNullOrEmpty() && !isInEditMode) {
                        text = context.getLabelManager().getLabel(labelId)
                    }
                } finally {
                    // In finally, so the typed array is recycled even when the label lookup
                    // throws.
                    recycle()
                }
            }
        }
    }
}
