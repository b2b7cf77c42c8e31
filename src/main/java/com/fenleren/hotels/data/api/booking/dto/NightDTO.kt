/*
 * Groups one night's date string with its pricing and rate data.
 */
package com.fenleren.hotels.data.api.booking.dto

data class NightDTO(
    val date: String,
    val pricing: RatePricingDTO,
    val rate: RatePerNightDTO
)
