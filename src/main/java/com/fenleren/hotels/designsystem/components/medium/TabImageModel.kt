/*
 * Immutable value describing one image tab: an image URL, bold and plain text, corner size, aspect
 * ratio and selected state.
 */
package com.fenleren.hotels.designsystem.components.medium

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.components.small.ImageAspectRatio

/**
 * Only url, boldText and text are required; the rest default to 8 dp corners, RATIO_11_6 and
 * unselected.
 */
data class TabImageModel(
    val url: String,
    val boldText: String,
    val text: String,
    val corner: Dp = 8.dp,
    val aspectRatio: ImageAspectRatio = ImageAspectRatio.RATIO_11_6,
    val selected: Boolean = false,
)
