/*
 * On a successful reservation link, sets showLinkReservationDialog to true and clears loading in a
 * single state update; the Unit result carries no data.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class LinkReservationSuccessHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<Unit, Unit> {

  override fun invoke(result: Unit) {
    viewModel._state.update { uiState ->
      uiState.copy(
        showLinkReservationDialog = true,
        isLoading = false
      )
    }
  }
}
