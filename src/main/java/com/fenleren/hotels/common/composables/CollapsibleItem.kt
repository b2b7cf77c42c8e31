/*
 * One row of a collapsible list: its text, an optional icon with a description, and an HTML flag.
 */
package com.fenleren.hotels.common.composables

import androidx.annotation.DrawableRes

data class CollapsibleItem(
    val text: String,
    @DrawableRes val drawableRes: Int? = null,
    val drawableDescription: String? = null,
    val isHtml: Boolean = false
)
