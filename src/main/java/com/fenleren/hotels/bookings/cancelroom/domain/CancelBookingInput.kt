/*
 * Groups what the repository needs to cancel a booking; roomReservationId may be null.
 */
package com.fenleren.hotels.bookings.cancelroom.domain

class CancelBookingInput(
    val bookingId: String,
    val hotelCode: String,
    val roomReservationId: String?,
    val firstName: String,
    val lastName: String
)
