package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.BookingDetail

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.update

internal class OpenOcicoUrlHandler(
  private val viewModel: BookingSummaryViewModel,
  private val bookingDetail: BookingDetail
) : Function1<String, Unit> {
  
  override fun invoke(ocicoId: String) {
    // Inside update, it is the UI state; the outer string is the check-in id.
    viewModel._state.update { it.copy(isLoading = false) }
    // The path is empty when the booking has no ocicoInfo.
    viewModel.router.navigateToCommonWebViewActivity(
      url = viewModel.createOcicoUrl(
        path = bookingDetail.ocicoInfo?.link.orEmpty(),
        ocicoId = ocicoId
      )
    )
  }
}
