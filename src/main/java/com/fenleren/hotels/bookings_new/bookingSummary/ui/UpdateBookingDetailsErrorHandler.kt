/*
 * Sends a failed booking details update to the view model's showRequestErrorDialog; this handler
 * changes no state itself.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1

internal class UpdateBookingDetailsErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {

  override fun invoke(exception: DomainException) {
    viewModel.showRequestErrorDialog(exception)
  }
}
