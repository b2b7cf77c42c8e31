/*
 * Forwards a passbook URI to the router to open the passbook.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import android.net.Uri

internal class PassbookUriHandler(
    private val viewModel: MyBookingsMainViewModel
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.router.navigateToPassBook(uri)
    }
}
