package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * These lambdas capture nothing, so every use can share one instance instead of building a new
 * one.
 */
internal object ComposableSingletonsMyBookingsBenefitsComponentsKt {
  // Spacer items used in the benefits list
  internal val spacerAfterCrowdCard: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
  }

  /**
   * This is the taller gap, 36 dp against 20 dp in spacerAfterCrowdCard.
   */
  internal val spacerBeforeFooter: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(36.dp))
  }

}
