/*
 * Body of the cancel call, where the reservation id and guest names may be null.
 */
package com.fenleren.hotels.data.api.booking.management.request

class CancelBookingRequest(
    val bookingId: String,
    val hotelCode: String,
    val roomReservationId: String?,
    val firstName: String?,
    val lastName: String?
)
