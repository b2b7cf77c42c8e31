/*
 * Maps a customer address between the domain model and this DTO in both directions, delegating the
 * street to StreetDTO's own conversions.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress

/**
 * countryCode is the only required part; street, postal code, city and state may be null.
 */
data class CustomerAddressDTO(
    val countryCode: String,
    val street: StreetDTO?,
    val postalCode: String?,
    val city: String?,
    val state: String?,
) {
    /**
     * A null domain street stays null instead of becoming an empty StreetDTO.
     */
    constructor(customerAddress: CustomerAddress) : this(
        countryCode = customerAddress.countryCode,
        street = customerAddress.street?.let { StreetDTO(it) },
        postalCode = customerAddress.postalCode,
        city = customerAddress.city,
        state = customerAddress.state,
    )

    /**
     * Reverses the secondary constructor field by field.
     */
    fun toDomain() = CustomerAddress(
        countryCode = countryCode,
        street = street?.toDomain(),
        postalCode = postalCode,
        city = city,
        state = state,
    )
}
