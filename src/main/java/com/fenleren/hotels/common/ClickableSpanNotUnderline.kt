/*
 * Clickable span drawn without underline or link colour, because the override skips the base
 * styling.
 */
package com.fenleren.hotels.common

import android.text.TextPaint
import android.view.View

class ClickableSpanNotUnderline(onClickListener: (View) -> Unit = {}) :
    ClickableSpan(onClickListener) {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
