package com.fenleren.hotels.designsystem.components.small

import androidx.compose.runtime.Composable

/**
 * Content of the first composable lambda of Icon.kt.
 */
internal object IconEmptyContent {
  /**
   * Emits nothing, so anything invoking this draws no content.
   */
  @Composable
  operator fun invoke() {
  }
}
