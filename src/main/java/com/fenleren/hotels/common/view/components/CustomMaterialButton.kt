/*
 * Looks up labelId in the Label styleable at inflation and, unless shown in the layout editor,
 * replaces the text with the label manager's text for that key; these are the same steps as
 * CustomButton, on a MaterialButton base.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.google.android.material.button.MaterialButton

/**
 * A material button whose text can be given as a label key in the layout (labelId).
 */
class CustomMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.Label).apply {
                try {
                    val labelId = getString(R.styleable.Label_labelId)
                    if (!labelId.isNullOrEmpty() && !isInEditMode) {
                        text = context.getLabelManager().getLabel(labelId)
                    }
                } finally {
                    // Recycled in finally, so a failing label lookup still releases the typed
                    // array.
                    recycle()
                }
            }
        }
    }
}
