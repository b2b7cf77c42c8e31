/*
 * Handles a failure while opening the Ocico link by clearing the loading flag and storing the
 * exception as the state's error.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.flow.update

private class OpenOcicoErrorHandler(
    private val viewModel: MyBookingsMainViewModel
) : (DomainException) -> Unit {
    override fun invoke(exception: DomainException) {
        viewModel._state.update { current ->
            current.copy(isLoading = false, error = exception)
        }
    }
}
