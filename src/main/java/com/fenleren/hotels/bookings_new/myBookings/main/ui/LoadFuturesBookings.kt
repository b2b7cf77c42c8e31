package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Filters and page size come from current state at call time; fetchFromNetwork maps to isRefresh.
 */
private suspend inline fun loadFuturesBookings(
    viewModel: MyBookingsMainViewModel,
    fetchFromNetwork: Boolean

) = viewModel.bookingsService.getFuturesBookings(
    travelType = viewModel.state.value.bookingType,
    programType = viewModel.state.value.programType,
    isRefresh = fetchFromNetwork,
    pageSize = viewModel.state.value.bookingsActive.pageBookingItems
)
