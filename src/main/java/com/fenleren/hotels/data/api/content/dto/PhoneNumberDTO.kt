/*
 * Holds a call-center phone number from the content API and maps it to the domain
 * PhoneNumberCallCenter model.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.PhoneNumberCallCenter

data class PhoneNumberDTO(
    val number: String,
    val countryCode: String?,
    val languageCode: String?,
    val selected: Boolean?,
) {
    /**
     * A null selected flag maps to false.
     */
    fun toDomain() = PhoneNumberCallCenter(
        number = number,
        countryCode = countryCode,
        languageCode = languageCode,
        selected = selected ?: false,
    )
}
