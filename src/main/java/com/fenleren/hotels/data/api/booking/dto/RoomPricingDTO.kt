/*
 * Holds room pricing data; every field is nullable, so any part may be absent.
 */
package com.fenleren.hotels.data.api.booking.dto

data class RoomPricingDTO(
    val price: PriceDTO?,
    val points: Int?,
    val stayOptionsPrice: List<StayOptionsPriceGroupedByCodeDTO>?,
    val roomReservationId: String?,
)
