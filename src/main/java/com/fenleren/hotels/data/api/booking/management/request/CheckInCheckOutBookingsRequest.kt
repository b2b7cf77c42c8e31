/*
 * Body for the check-in status lookup of several bookings, with optional guest names.
 */
package com.fenleren.hotels.data.api.booking.management.request

data class CheckInCheckOutBookingsRequest(
    val bookingIds: List<String>,
    val firstName: String?,
    val lastName: String?
)
