/*
 * Draws thin divider lines as plain Boxes filled with a theme color, so each line is a sized,
 * colored box rather than a drawn stroke. The caller's modifier is applied first and the fill,
 * fixed thickness and background are chained after it.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSDividerContent(modifier: Modifier = Modifier) {
    // The caller's modifier runs before fillMaxWidth, so any padding it adds narrows the line
    // instead of being overridden.
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = DesignSystemTheme.colors.divider),
    )
}

@Composable
fun DSDividerContentVertical(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(color = DesignSystemTheme.colors.divider),
    )
}

/**
 * Twice as thick as the standard divider and painted in onBackground, so it stands out against it.
 */
@Composable
fun DSDividerHighlight(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(color = DesignSystemTheme.colors.onBackground),
    )
}

@Preview
@Composable
private fun DSDividerPreview() {
    // The dividers read DesignSystemTheme.colors, so the preview wraps them in DesignSystemTheme.
    DesignSystemTheme {
        DSDividerContent()
    }
}

@Preview
@Composable
private fun DSDividerVerticalPreview() {
    DesignSystemTheme {
        DSDividerContentVertical()
    }
}
