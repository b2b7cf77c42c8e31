/*
 * Forwards a failed booking summary load to the view model's showRequestErrorDialog and changes no
 * UI state itself.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1

internal class LoadBookingSummaryErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {
  override fun invoke(exception: DomainException) {
    viewModel.showRequestErrorDialog(exception)
  }
}
