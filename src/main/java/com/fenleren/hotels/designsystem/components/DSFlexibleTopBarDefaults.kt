/*
 * Builds DSFlexibleTopBarColors from theme defaults.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

object DSFlexibleTopBarDefaults {
    @Composable
    fun topAppBarColors(
        containerColor: Color = DesignSystemTheme.colors.onPrimary,
        scrolledContainerColor: Color = DesignSystemTheme.colors.applyTonalElevation(containerColor, 4.dp),
    ): DSFlexibleTopBarColors = DSFlexibleTopBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
    )
}
