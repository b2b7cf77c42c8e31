/*
 * Draws a thin vertical line that stretches to its parent's full height, by default one dp wide in
 * the theme's focused outline border color.
 */
package com.fenleren.hotels.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.RadissonHotelTheme

@Composable
internal fun VerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = RadissonHotelTheme.colors.focusedOutlineBorder,
    thickness: Dp = 1.dp
) {
    // The width is the thickness and the background fills that box, so the line is exactly
    // thickness wide.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(thickness)
            .background(color)
    )
}
