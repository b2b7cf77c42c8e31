/*
 * Address data in which only countryCode may never be null.
 */
package com.fenleren.hotels.data.api.loyalty.dto

data class AddressDTO(
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val countryCode: String
)
