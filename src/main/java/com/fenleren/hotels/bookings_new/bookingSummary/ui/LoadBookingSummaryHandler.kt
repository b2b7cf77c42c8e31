/*
 * Applies a loaded booking summary by storing its hotel info and clearing loading; for bookings
 * with a digital key, it then copies the hotel code into the key-creation state.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummary
import com.fenleren.hotels.common.domain.BookingDetail

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class LoadBookingSummaryHandler(
  private val viewModel: BookingSummaryViewModel,
  private val bookingDetail: BookingDetail
) : Function1<BookingSummary, Unit> {

  override fun invoke(bookingSummary: BookingSummary) {
    viewModel._state.update { uiState ->
      uiState.copy(
        hotelInfo = bookingSummary.hotelInfo,
        isLoading = false
      )
    }

    // Without a digital key, _createKeyState keeps whatever hotelCode it already had.
    if (bookingDetail.digitalKeyAvailable) {
      viewModel._createKeyState.update { uiState ->
        uiState.copy(
          hotelCode = bookingSummary.hotelInfo.code
        )
      }
    }
  }
}
