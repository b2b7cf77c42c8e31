/*
 * Keeps one reusable composable lambda that draws the close icon. Because it is stored as a val in
 * an object, every reference reads the same lambda instance.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.fenleren.hotels.R

internal object ComposableSingletonsTierUpgradeScreenKt {
  /**
   * Black close icon filling its container.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_close_24), contentDescription = null,
        modifier = Modifier.fillMaxSize(), tint = Color.Black)
  }
}
