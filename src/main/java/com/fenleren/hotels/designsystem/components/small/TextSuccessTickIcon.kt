/*
 * Draws one tick drawable tinted with the theme success color at a fixed 20dp, with no
 * accessibility label.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Composable lambda of Text.kt that shows a success tick icon.
 */
internal object TextSuccessTickIcon {
  @Composable
  operator fun invoke(alternateText: String) {
    // The size modifier fixes the icon at 20dp whatever the drawable's own dimensions, and the
    // tint recolors it with the success color.
    Icon(painter = painterResource(id = R.drawable.ic_approve_tick_24), tint = DesignSystemTheme.colors.success, contentDescription = null, modifier = Modifier.size(20.dp))
  }
}
