package com.fenleren.hotels.designsystem.theme

import androidx.compose.runtime.Composable

/**
 * Each getter reads a composition local, so it is callable only from composable code and returns
 * the nearest provided value.
 */
object DesignSystemTheme {

    val colors: DesignSystemColors
        @Composable
        get() = localDesignSystemColors.current

    val shapes: DesignSystemShapes
        @Composable
        get() = localDesignSystemShapes.current

    val typography: DesignSystemTypography
        @Composable
        get() = localDesignSystemTypography.current

    val spacing: DesignThemeSpacing
        @Composable
        get() = localDesignThemeSpacing.current

    val sizes: DesignSystemSizes
        @Composable
        get() = localDesignSystemSizes.current
}
