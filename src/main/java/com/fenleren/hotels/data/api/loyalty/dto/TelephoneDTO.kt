/*
 * Converts a Telephone in both directions, carrying the domain's countryCodeWithPlus as prefix,
 * which is the only optional field.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.profile.myprofile.domain.Telephone

data class TelephoneDTO(
    val number: String,

    val countryCode: String,

    val prefix: String?
) {
    constructor(telephone: Telephone) : this(
        number = telephone.number,
        countryCode = telephone.countryCode,
        prefix = telephone.countryCodeWithPlus
    )

    fun toDomain(): Telephone {
        return Telephone(number = number, countryCode = countryCode, countryCodeWithPlus = prefix)
    }
}
