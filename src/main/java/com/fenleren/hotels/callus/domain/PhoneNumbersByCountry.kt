/*
 * Domain model of a country and its contact phone numbers.
 */
package com.fenleren.hotels.callus.domain

import com.fenleren.hotels.data.api.booking.dto.PhoneNumbersByCountryDTO

data class PhoneNumbersByCountry(
    val code: String,
    val name: String,
    val flagCode: String?,
    val phoneNumbers: List<PhoneNumber>
) {
    /**
     * Nested DTOs become PhoneNumber objects in the same order.
     */
    constructor(entity: PhoneNumbersByCountryDTO) : this(
        entity.code,
        entity.name,
        entity.flagCode,
        entity.phoneNumbers.map { PhoneNumber(it) })
}
