/*
 * Hotel address; city, country and their codes are non-null, while street, zip and state are
 * nullable.
 */
package com.fenleren.hotels.data.api.booking.dto

data class AddressHotelInfoDTO(
    val city: String,
    val cityCode: String,
    val country: String,
    val countryCode: String,
    val street: String?,
    val zip: String?,
    val state: String?,
    val stateCode: String?
)
