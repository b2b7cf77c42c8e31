/*
 * Holds one shared composable lambda that draws a "$" at 11sp, typed as a RowScope extension so it
 * can be passed wherever row content is expected.
 */
package com.fenleren.hotels.overview.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Badge content showing a dollar sign in the on-primary colour.
 */
@Suppress("ClassName", "TestFunctionName")
object ComposableSingletonsOverviewAmenitiesComponentKt {
  internal val dollarBadgeContent: @Composable() (RowScope.() -> Unit) = {
      Text("$",
      color = DesignSystemTheme.colors.onPrimary,
      fontSize = 11.sp)
  }
}
