/*
 * Fetches cancelled bookings for the booking and program type held in view model state, limited to
 * the cancelled list's page size.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal suspend fun loadCancelledBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean
) = viewModel.bookingsService.getCancelledBookings(
    type = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    fetchFromNetwork = fetchFromNetwork,
    limit = viewModel.state.value.bookingsCanceled.pageBookingItems
)
