/*
 * Pairs a pre-booking identifier with a flag saying whether upsellings apply.
 */
package com.fenleren.hotels.data.api.booking.process.response

data class CreatePreBookingResponse(
    val preBookingId: String,
    val canApplyUpsellings: Boolean,
)
