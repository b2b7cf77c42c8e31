/*
 * Finishes a successful passbook download: clears the loading flag first, then hands the passbook
 * to the view model to save.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.Passbook
import kotlinx.coroutines.flow.update

private class DownloadPassbookSuccessHandler(
    private val viewModel: MyBookingsMainViewModel
) : (Passbook) -> Unit {
    override fun invoke(passbook: Passbook) {
        viewModel._state.update { current ->
            current.copy(isLoading = false)
        }
        viewModel.savePassbook(passbook)
    }
}
