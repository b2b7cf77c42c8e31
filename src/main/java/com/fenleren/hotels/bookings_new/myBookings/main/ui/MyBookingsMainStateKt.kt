/*
 * Derives new MyBookingsMainState values through copy instead of changing the state.
 * Check-in/check-out updates touch only the active list, while selection and lookup pick a list by
 * the selected category or by a page index.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.common.domain.MyBooking

/**
 * Only bookingsActive changes, and the past and cancelled lists keep their values.
 */
fun MyBookingsMainState.updateCheckInCheckOutLoading(
    loading: Boolean
) = copy(bookingsActive = bookingsActive.copy(checkInCheckOutLoading = loading))

fun MyBookingsMainState.updateCheckInCheckOutMap(
    map: Map<String, CheckInCheckOutInfoDomain>
) = copy(bookingsActive = bookingsActive.copy(userCheckInCheckOutMap = map))

// Selecting the already selected booking again clears the selection.
fun MyBookingsMainState.updateSelectedBooking(
    booking: MyBooking
): MyBookingsMainState {
    return when (selectedBookingCategoryModel) {
        // The comparison uses equals, so a different but equal MyBooking instance also clears the
        // selection.
        BookingCategoryModel.ACTIVE -> copy(bookingsActive = bookingsActive.copy(selectedBooking = if (bookingsActive.selectedBooking != booking) booking else null))
        BookingCategoryModel.PAST -> copy(bookingsPast = bookingsPast.copy(selectedBooking = if (bookingsPast.selectedBooking != booking) booking else null))
        BookingCategoryModel.CANCELLED -> copy(bookingsCanceled = bookingsCanceled.copy(selectedBooking = if (bookingsCanceled.selectedBooking != booking) booking else null))
    }
}

fun MyBookingsMainState.getCurrentBookings() = when (selectedBookingCategoryModel) {
    BookingCategoryModel.ACTIVE -> bookingsActive
    BookingCategoryModel.PAST -> bookingsPast
    BookingCategoryModel.CANCELLED -> bookingsCanceled
}

/**
 * Page order is active, past, cancelled, which differs from the field order. Any other index, such
 * as 3 or -1, falls back to bookingsActive.
 */
fun MyBookingsMainState.getBookingByPage(page: Int) = when (page) {
    0 -> bookingsActive
    1 -> bookingsPast
    2 -> bookingsCanceled
    else -> bookingsActive
}
