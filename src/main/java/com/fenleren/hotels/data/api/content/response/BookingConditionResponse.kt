/*
 * Maps string keys to offer booking condition DTOs, with no domain conversion.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.OfferBookingConditionsDTO

data class BookingConditionResponse(
    val bookingConditions: Map<String, OfferBookingConditionsDTO>
)
