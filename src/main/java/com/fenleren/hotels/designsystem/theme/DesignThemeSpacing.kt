package com.fenleren.hotels.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed spacing steps, each named after its default dp value.
 */
data class DesignThemeSpacing(
    val dp_4: Dp = 4.0.dp,
    val dp_8: Dp = 8.0.dp,
    val dp_12: Dp = 12.0.dp,
    val dp_16: Dp = 16.0.dp,
    val dp_24: Dp = 24.0.dp,
    val dp_32: Dp = 32.0.dp,
)
