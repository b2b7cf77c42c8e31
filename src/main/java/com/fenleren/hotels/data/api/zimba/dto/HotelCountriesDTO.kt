package com.fenleren.hotels.data.api.zimba.dto

/**
 * Represent a country response
 *
 * @property code The unique country code
 * @property name The name of country
 * @property image Contain image information
 * @property regionCode Code of region
 */
data class HotelCountriesDTO(
    val code: String,
    val name: String,
    val image: ZimbaImageOptionalDTO?,
    val regionCode: String?
)
