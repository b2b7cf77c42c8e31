/*
 * Defines the spacing scale as Dp steps and shares it with composables through a static
 * composition local.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignThemeSpacing(
    val dp_4: Dp = 4.0.dp,
    val dp_8: Dp = 8.0.dp,
    val dp_12: Dp = 12.0.dp,
    val dp_16: Dp = 16.0.dp,
    val dp_24: Dp = 24.0.dp,
    val dp_32: Dp = 32.0.dp,
) {
    /* The same steps under the names without underscore that some components read. */
    val dp4: Dp get() = dp_4
    val dp8: Dp get() = dp_8
    val dp12: Dp get() = dp_12
    val dp16: Dp get() = dp_16
    val dp24: Dp get() = dp_24
}

/**
 * Reads outside any provider get the default scale; because the local is static, a changed value
 * recomposes everything under the provider.
 */
val LocalDesignThemeSpacing = staticCompositionLocalOf { DesignThemeSpacing() }
