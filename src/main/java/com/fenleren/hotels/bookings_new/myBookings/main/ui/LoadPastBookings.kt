/*
 * Fetches past bookings for the state's booking and program type, limited to the past list's page
 * size, returning the service result.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal suspend fun loadPastBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean
) = viewModel.bookingsService.getPastBookings(
    type = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    fetchFromNetwork = fetchFromNetwork,
    limit = viewModel.state.value.bookingsPast.pageBookingItems
)
