/*
 * Holds styling for one text span: color resource, font family, optional style and relative size,
 * click handlers and an optional range.
 */
package com.fenleren.hotels.common

import android.text.style.ClickableSpan
import com.fenleren.hotels.R

data class SpanAttr(
    val text: String,
    val startIndex: Int? = null,
    val endIndex: Int? = null,
    val clickableUnderline: ClickableSpan? = null,
    val clickable: ClickableSpanNotUnderline? = null,
    val color: Int = R.color.rusty_red,
    val family: String = "sans-serif",
    val spanStyle: Int? = null,
    val relativeSize: Float? = null,

    ) {
    /**
     * True only when both indexes are set; one missing index means false.
     */
    fun useStartEndIndex(): Boolean = startIndex != null && endIndex != null
}
