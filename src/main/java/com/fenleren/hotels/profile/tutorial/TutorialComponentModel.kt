/*
 * Describes one highlighted element by its top-left coordinates and pixel size, and derives its
 * bounds grown by a padding on every side.
 */
package com.fenleren.hotels.profile.tutorial

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

data class TutorialComponentModel(
    val id: TutorialComponentKey,
    val title: String? = null,
    val description: String? = null,
    val coordinates: Offset,
    val size: IntSize,
    val arrowOffset: Dp = 0.dp,
    val padding: Dp = 0.dp,
    val cornerRadius: Dp = 0.dp
) {
    /**
     * Coordinates (10, 20) with padding 8 give a top-left of (2, 12).
     */
    fun getTopLeft(padding: Float) = Offset(
        x = coordinates.x - padding,
        y = coordinates.y - padding
    )

    fun getBottomRight(padding: Float) = Offset(
        x = coordinates.x + size.width + padding,
        y = coordinates.y + size.height + padding
    )

    /**
     * Padding counts on both sides: a size of 100x40 with padding 8 gives 116x56.
     */
    fun getSize(padding: Float) = Size(
        width = size.width + padding * 2,
        height = size.height + padding * 2
    )
}
