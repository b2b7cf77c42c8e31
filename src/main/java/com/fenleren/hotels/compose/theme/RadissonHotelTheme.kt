package com.fenleren.hotels.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object RadissonHotelTheme {

    /**
     * These read the values provided by the nearest enclosing RadissonHotelTheme, so they can only
     * be called during composition.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalRadissonColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalRadissonTypography.current
}
