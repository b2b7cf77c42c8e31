/*
 * Holds a pre-booking's identifier and whether upsellings may be applied to it.
 */
package com.fenleren.hotels.common.domain

data class CreatePreBooking(
    val preBookingId: String,
    val canApplyUpsellings: Boolean
)
