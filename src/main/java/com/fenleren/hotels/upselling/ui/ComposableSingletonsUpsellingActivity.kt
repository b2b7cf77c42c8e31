/*
 * Defines two navigation destination bodies, each a composable lambda on AnimatedVisibilityScope
 * that ignores its back-stack entry and draws one upselling screen.
 */
package com.fenleren.hotels.upselling.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.upselling.day.ui.UpsellingDayPickerScreen
import com.fenleren.hotels.upselling.detail.ui.UpsellingDetailScreen

internal val detailScreen: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
  UpsellingDetailScreen()
}

/**
 * This has the same lambda type as detailScreen, so either fits a composable route.
 */
internal val dayPickerScreen: @Composable() AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
  UpsellingDayPickerScreen()
}
