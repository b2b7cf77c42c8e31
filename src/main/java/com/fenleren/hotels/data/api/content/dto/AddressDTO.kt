/*
 * Holds an address as received, where street, state, state code and zip may be absent, and maps it
 * field for field to the domain Address.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Address

data class AddressDTO(
    val street: String?,
    val city: String,
    val cityCode: String,
    val state: String?,
    val stateCode: String?,
    val zip: String?,
    val country: String,
    val countryCode: String
) {
    /**
     * Nullable fields stay null in the domain model, and no defaults are filled in.
     */
    fun toDomain(): Address =
        Address(
            street = street,
            city = city,
            cityCode = cityCode,
            state = state,
            stateCode = stateCode,
            zip = zip,
            country = country,
            countryCode = countryCode
        )
}
