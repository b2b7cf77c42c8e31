package com.fenleren.hotels.data.api.zimba.dto

/**
 * Represent a city response
 *
 * @property code The unique city id
 * @property name The name of city
 * @property image Contain image information
 * @property countryCode Code of country
 */
data class HotelCitiesDTO(
    val code: String,
    val name: String,
    val image: ZimbaImageOptionalDTO?,
    val countryCode: String?
)
