/*
 * Fetches future bookings for the state's booking and program type, limited to the active list's
 * page size.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal suspend fun loadFuturesBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean

) = viewModel.bookingsService.getFuturesBookings(
    type = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    fetchFromNetwork = fetchFromNetwork,
    limit = viewModel.state.value.bookingsActive.pageBookingItems
)
