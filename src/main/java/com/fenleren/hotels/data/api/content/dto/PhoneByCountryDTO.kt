/*
 * Pairs a phone number string with a country string, and neither may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class PhoneByCountryDTO(
    val phone: String,
    val country: String
)
