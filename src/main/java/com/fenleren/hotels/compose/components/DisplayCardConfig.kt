/*
 * Bundles a card's size, background colour, image alignment and shape, and turns the size into
 * screen-scaled image and circle dimensions. Each scaling method reads LocalConfiguration, so it
 * must be called inside a composition. It picks a base Dp for the size and multiplies it by the
 * screen dimension divided by a fixed base dimension.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DisplayCardConfig(
    val size: Size,
    val backgroundColor: Color,
    val alignment: Alignment,
    val shape: Shape = RoundedCornerShape(8.dp)
) {
    enum class Size {
        SMALL, MEDIUM, LARGE
    }

    enum class Alignment {
        IMAGE_TOP,
        IMAGE_BOTTOM,
        IMAGE_BOTTOM_RIGHT,
        IMAGE_TOP_RIGHT;

        /**
         * Flips the image between top and bottom and keeps the right-side variants on the right,
         * so applying it twice returns the original value.
         */
        fun getOther(): Alignment =
            when (this) {
                IMAGE_TOP -> IMAGE_BOTTOM
                IMAGE_BOTTOM -> IMAGE_TOP
                IMAGE_BOTTOM_RIGHT -> IMAGE_TOP_RIGHT
                IMAGE_TOP_RIGHT -> IMAGE_BOTTOM_RIGHT
            }
    }

    @Composable
    fun imageWidth(): Dp {
        val configuration = LocalConfiguration.current
        val imageWidth =
            when (size) {
                // Only MEDIUM has a width; SMALL and LARGE get 0.dp, which scaling leaves at zero.
                Size.MEDIUM -> 240.dp
                else -> 0.dp
            }
        val screenWidthDp = configuration.screenWidthDp.dp
        // Dp divided by Dp gives a plain ratio, so on a 784dp-wide screen a MEDIUM image is 240 *
        // 2 = 480.dp.
        return imageWidth * (screenWidthDp / BASE_SCREEN_WIDTH)
    }

    @Composable
    fun imageHeight(): Dp {
        val configuration = LocalConfiguration.current
        val imageHeight =
            when (size) {
                Size.MEDIUM -> 156.dp
                Size.SMALL -> 120.dp
                Size.LARGE -> 304.dp
            }
        // Height scales by screen height, not width, so LARGE on a 388dp-tall screen gives 304 *
        // 0.5 = 152.dp.
        val screenHeightDp = configuration.screenHeightDp.dp
        return imageHeight * (screenHeightDp / BASE_SCREEN_HEIGHT)
    }

    @Composable
    fun circleRadius(): Dp {
        val configuration = LocalConfiguration.current
        val radius =
            when (size) {
                Size.LARGE -> 216.dp
                else -> 130.dp
            }
        val screenWidthDp = configuration.screenWidthDp.dp
        return radius * (screenWidthDp / BASE_SCREEN_WIDTH)
    }

    companion object {
        private val BASE_SCREEN_WIDTH = 392.dp // Use a standard base width for scaling
        private val BASE_SCREEN_HEIGHT = 776.dp // Use a standard base height for scaling
    }
}
