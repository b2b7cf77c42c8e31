/*
 * Records a failed passbook download in the view model state.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.flow.update

private class DownloadPassbookErrorHandler(
    private val viewModel: MyBookingsMainViewModel
) : (DomainException) -> Unit {
    override fun invoke(exception: DomainException) {
        // Sets the error and clears isLoading in one atomic update, keeping every other state
        // field as it was.
        viewModel._state.update { current ->
            current.copy(
                error = exception,
                isLoading = false
            )
        }
    }
}
