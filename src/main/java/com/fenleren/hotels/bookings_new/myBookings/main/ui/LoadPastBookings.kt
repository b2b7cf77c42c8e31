package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Same as future bookings, but the page size comes from bookingsPast.
 */
private suspend inline fun loadPastBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean
) = viewModel.bookingsService.getPastBookings(
    travelType = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    isRefresh = fetchFromNetwork,
    pageSize = viewModel.state.value.bookingsPast.pageBookingItems
)
