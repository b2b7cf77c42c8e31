/*
 * Text view whose text and content description can come from the label manager through XML
 * attributes. Each setText call rebuilds the description from the suffix label and the current
 * text, which keeps the two in step.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var contentDescriptionSufix: String? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.Label).apply {
                try {
                    val labelId = getString(R.styleable.Label_labelId)
                    if (!labelId.isNullOrEmpty() && !isInEditMode) {
                        text = context.getLabelManager().getLabel(labelId)
                    }

                    contentDescriptionSufix = getString(R.styleable.Label_contentDescriptionSufix)
                    // This call is needed here because the text above was set before the suffix
                    // was read, so the setText call it caused skipped the description.
                    setCustomContentDescription()
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setCustomContentDescription() {
        // While the superclass constructor sets the initial text, the suffix is still null, so
        // those calls stop here; edit mode also skips the lookup.
        if (!contentDescriptionSufix.isNullOrBlank() && !isInEditMode) {
            val labelManager = context.getLabelManager()
            contentDescription = labelManager.getLabel(contentDescriptionSufix!!, text.toString())
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        setCustomContentDescription()
    }
}
