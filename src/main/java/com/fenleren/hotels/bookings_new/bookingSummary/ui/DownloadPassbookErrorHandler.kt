/*
 * Ends the loading state and stores the exception from a failed passbook download as the screen
 * error in the view model's state, keeping all other fields.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class DownloadPassbookErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {

  override fun invoke(exception: DomainException) {
    viewModel._state.update { uiState ->
      uiState.copy(
        isLoading = false,
        error = exception
      )
    }
  }
}
