/*
 * Ends loading and records the error when room details cannot be shown, making the same state
 * change as the other error handlers here.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class SeeRoomDetailsErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {

  override fun invoke(error: DomainException) {
    viewModel._state.update { uiState ->
      uiState.copy(
        isLoading = false,
        error = error
      )
    }
  }
}
