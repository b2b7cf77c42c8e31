/*
 * Converts a street name and number in both directions between this form and
 * CustomerAddressStreet; either field may be null.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.myprofile.domain.CustomerAddressStreet

data class StreetDTO(
    val name: String?,

    val number: String?
) {
    constructor(street: CustomerAddressStreet) : this(name = street.name, number = street.number)

    fun toDomain(): CustomerAddressStreet {
        return CustomerAddressStreet(name = name, number = number)
    }
}
