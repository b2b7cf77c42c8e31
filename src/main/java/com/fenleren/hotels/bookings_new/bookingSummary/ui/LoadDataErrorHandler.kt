/*
 * Routes a failed booking data load to the view model's showRequestErrorDialog, passing the
 * exception by name and changing nothing else.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.domain.exception.DomainException

import kotlin.jvm.functions.Function1

internal class LoadDataErrorHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<DomainException, Unit> {
  override fun invoke(exception: DomainException) {
    viewModel.showRequestErrorDialog(exception = exception)
  }
}
