/*
 * Collects the app's design values in one object. Colours and typography are read from composition
 * locals, so they must be read during composition and take their values from the nearest enclosing
 * provider. Dimensions and placeholders are plain objects that can be read anywhere.
 */
package com.fenleren.hotels.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object RadissonHotelTheme {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalRadissonColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalRadissonTypography.current

    /** Spacing steps some screens use. */
    val dimens: AppDimens get() = AppDimens

    /** Stand-in pictures shown while an image loads. */
    val placeholder: AppPlaceholders get() = AppPlaceholders
}

object AppDimens {
    val smallDimen2: Dp = 4.dp
    val mediumDimen4: Dp = 8.dp
    val spaceMd: Dp = 16.dp
    val spaceLg: Dp = 24.dp
    val spaceXxl: Dp = 40.dp
}

object AppPlaceholders {
    /** A quiet grey block. */
    val decent: @Composable () -> Painter = { remember { ColorPainter(color_gray_light_three) } }
}
