/*
 * Request body with a single field, the pre-booking id string.
 */
package com.fenleren.hotels.data.api.booking.process.request

data class IgnoreBookingRequest(
    val preBookingId: String
)
