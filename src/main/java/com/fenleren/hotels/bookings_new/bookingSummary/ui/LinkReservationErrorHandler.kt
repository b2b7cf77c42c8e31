package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class LinkReservationErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {

  /**
   * Ends loading and records the error; showLinkReservationDialog is left as it was.
   */
  override fun invoke(error: DomainException) {
    viewModel._state.update { uiState ->
      uiState.copy(
        isLoading = false,
        error = error
      )
    }
  }
}
