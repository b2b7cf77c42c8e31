/*
 * Three aspect ratios that derive one side of an image from the other.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.ui.unit.Dp

enum class ImageAspectRatio {
    RATIO_4_3,
    RATIO_16_9,
    RATIO_11_6;

    /**
     * Gives width from height, e.g. RATIO_16_9 with 90.dp gives 160.dp.
     */
    fun width(dp: Dp) = when (this) {
        RATIO_4_3 -> dp * 4 / 3
        RATIO_16_9 -> dp * 16 / 9
        RATIO_11_6 -> dp * 11 / 6
    }

    /**
     * Gives height from width, e.g. RATIO_4_3 with 120.dp gives 90.dp.
     */
    fun height(dp: Dp) = when (this) {
        RATIO_4_3 -> dp * 3 / 4
        RATIO_16_9 -> dp * 9 / 16
        RATIO_11_6 -> dp * 6 / 11
    }
}
