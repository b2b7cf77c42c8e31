package com.fenleren.hotels.data.api.content.response

/**
 * Conditions are keyed by string. A lookup of an absent key returns null.
 */
data class BookingConditionResponse(
    val bookingConditions: Map<String, OfferBookingConditionsDTO>
)
