/*
 * Wraps a non-null list of bookings in one immutable value.
 */
package com.fenleren.hotels.data.api.booking.management.response

import com.fenleren.hotels.data.api.booking.dto.MyBookingDTO

data class BookingsResponse(
    val bookings: List<MyBookingDTO>
)
