/*
 * Applies a loaded booking detail to the view model's state and records the booking id for key
 * creation when a digital key is available. It then calls loadTierType, loadBookingSummary and
 * loadCICO, in that order.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.PromocodeSummaryModel
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.extensions.getOrThrow

import kotlinx.coroutines.flow.update

internal class LoadDataBookingDetailHandler(
  private val viewModel: BookingSummaryViewModel,
  private val request: BookingRequest
) : (BookingDetail) -> Unit {

  override fun invoke(bookingDetail: BookingDetail) {
    // promocodeSummary is null when the booking has no voucher, and saving is null when the price
    // summary or its discount is missing.
    viewModel._state.update { uiState ->
      uiState.copy(
        bookingDetails = bookingDetail,
        promocodeSummary = bookingDetail.voucher?.let { voucher ->
          PromocodeSummaryModel(
            voucher = voucher,
            saving = bookingDetail.priceSummary?.totalDiscountApplied?.format()
          )
        },
        isTaxIncluded = viewModel.service.isTaxIncluded().getOrThrow(),
        isActive = bookingDetail.category == BookingCategory.ACTIVE,
        paidWithPoints = bookingDetail.guaranteeType.isRadissonRewardsPoints
      )
    }

    if (bookingDetail.digitalKeyAvailable) {
      viewModel._createKeyState.update { uiState ->
        uiState.copy(
          bookingId = bookingDetail.bookingId
        )
      }
    }

    viewModel.loadTierType()
    // tierType is read from the state as it stands when this call is made, after loadTierType has
    // returned.
    viewModel.loadBookingSummary(
      bookingDetails = bookingDetail,
      tierType = viewModel._state.value.tierType
    )
    // The BookingRequest passed to this handler's constructor is used only here.
    viewModel.loadCICO(
      isLogged = viewModel._state.value.isLogged,
      bookingRequest = request
    )
  }
}
