/*
 * Holds an optional booking conditions name, which may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class OfferBookingConditionsDTO(
    val name: String?
)
