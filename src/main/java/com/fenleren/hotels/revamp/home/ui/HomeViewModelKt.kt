/*
 * Turns the bookings list into at most two upcoming-booking UI models.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.common.domain.MyBooking

private const val UPCOMING_BOOKING_LIMIT = 2

internal fun List<MyBooking>?.toUIModel(): List<UpcomingBookingUIModel>? {
    // Null stays null; five bookings yield the first two in order.
    return this?.take(UPCOMING_BOOKING_LIMIT)?.map {
        UpcomingBookingUIModel(it)
    }
}
