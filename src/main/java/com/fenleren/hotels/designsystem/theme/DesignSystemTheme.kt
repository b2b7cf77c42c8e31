/*
 * Gives composables the current theme values by reading composition locals instead of holding
 * stored copies.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.runtime.Composable

object DesignSystemTheme {

    val colors: DesignSystemColors
        /**
         * Reading a CompositionLocal's current value is allowed only during composition, so each
         * getter must be Composable.
         */
        @Composable
        get() = LocalDesignSystemColors.current

    val shapes: DesignSystemShapes
        @Composable
        get() = LocalDesignSystemShapes.current

    val typography: DesignSystemTypography
        @Composable
        get() = LocalDesignSystemTypography.current

    val spacing: DesignThemeSpacing
        @Composable
        get() = LocalDesignThemeSpacing.current

    val sizes: DesignSystemSizes
        @Composable
        get() = LocalDesignSystemSizes.current
}
