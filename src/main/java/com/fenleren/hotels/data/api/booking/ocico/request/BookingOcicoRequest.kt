/*
 * Builds the check-in request body from either of two booking models by copying the first name,
 * last name and booking id.
 */
package com.fenleren.hotels.data.api.booking.ocico.request

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.MyBooking

data class BookingOcicoRequest(
    val name: String,
    val lastName: String,
    val bookingId: String
) {
    /**
     * Takes the names from the booking's guest.
     */
    constructor(booking: MyBooking) : this(
        name = booking.guest.firstName,
        lastName = booking.guest.lastName,
        bookingId = booking.bookingId,
    )

    /**
     * Takes the names from the detail's customer rather than from a guest.
     */
    constructor(bookingDetail: BookingDetail) : this(
        name = bookingDetail.customer.firstName,
        lastName = bookingDetail.customer.lastName,
        bookingId = bookingDetail.bookingId,
    )
}
