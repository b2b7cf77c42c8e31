/*
 * Handles a downloaded passbook by clearing the loading flag in the view model's state first, and
 * only then handing the passbook to savePassbook.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.Passbook

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class DownloadPassbookSuccessHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<Passbook, Unit> {

  override fun invoke(passbook: Passbook) {
    viewModel._state.update { uiState ->
      uiState.copy(
        isLoading = false
      )
    }
    viewModel.savePassbook(passbook)
  }
}
