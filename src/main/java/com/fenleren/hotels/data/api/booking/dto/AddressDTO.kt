package com.fenleren.hotels.data.api.booking.dto

/**
 * Структура адреса
 */
data class AddressDTO(
    val street: StreetDTO?,
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val countryCode: String
)
