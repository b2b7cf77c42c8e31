/*
 * Holds the data for an icon module: an optional drawable icon and its tint, a title, a
 * description, a link, and an optional border with its colour.
 */
package com.fenleren.hotels.common.composables

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class TopCircleIconModuleModel(
    @DrawableRes
    val icon: Int?,
    val iconTint: Color,
    val title: String?,
    val description: String?,
    val linkUrl: String? = null,
    val linkText: String? = null,
    val addBorder: Boolean = false,
    val borderBackgroundColor: Color? = null
)
