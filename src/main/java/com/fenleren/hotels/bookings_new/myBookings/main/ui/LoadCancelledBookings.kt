package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Same as future bookings, but the page size comes from bookingsCanceled.
 */
private suspend inline fun loadCancelledBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean
) = viewModel.bookingsService.getCancelledBookings(
    travelType = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    isRefresh = fetchFromNetwork,
    pageSize = viewModel.state.value.bookingsCanceled.pageBookingItems
)
