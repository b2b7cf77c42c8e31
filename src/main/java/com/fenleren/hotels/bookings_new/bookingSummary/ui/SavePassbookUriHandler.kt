/*
 * Passes the received Uri straight to the router's navigateToPassBook without changing the view
 * model's state.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import android.net.Uri

import kotlin.jvm.functions.Function1

internal class SavePassbookUriHandler(
  private val viewModel: BookingSummaryViewModel
) : Function1<Uri, Unit> {

  override fun invoke(uri: Uri) {
    viewModel.router.navigateToPassBook(uri)
  }
}
