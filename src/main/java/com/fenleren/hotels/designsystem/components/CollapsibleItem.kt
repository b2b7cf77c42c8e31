/*
 * One collapsible-list entry: styled text, an optional drawable icon with its description, and an
 * HTML flag.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

data class CollapsibleItem(
    val text: AnnotatedString,
    @DrawableRes
    val drawableRes: Int? = null,
    val drawableDescription: String? = null,
    val isHtml: Boolean = false
)
