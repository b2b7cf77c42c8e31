/*
 * Groups fixed icon and image sizes as Dp defaults; as a data class, single sizes can be
 * overridden with copy.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignSystemSizes(
    val iconDp16: Dp = 16.dp,
    val iconDp24: Dp = 24.dp,
    val iconDp32: Dp = 32.dp,
    val iconDp36: Dp = 36.dp,
    val iconDp40: Dp = 40.dp,
    val iconDp48: Dp = 48.dp,
    val imageDp60: Dp = 60.dp,
)
