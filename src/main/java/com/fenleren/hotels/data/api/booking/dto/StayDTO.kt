/*
 * Describes one stay with no nullable fields; check-in and check-out dates are kept as strings,
 * not parsed date types.
 */
package com.fenleren.hotels.data.api.booking.dto

data class StayDTO(
    val hotelCode: String,
    val checkInDate: String,
    val checkOutDate: String,
    val occupancy: CheckoutOccupancyDTO,
    val rate: CheckoutRateDTO,
    val ableToModifyDates: Boolean,
)
