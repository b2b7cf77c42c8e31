/*
 * Domain model of one contact phone number, with optional labels.
 */
package com.fenleren.hotels.callus.domain

import com.fenleren.hotels.data.api.booking.dto.ContactPhoneNumberDTO

data class PhoneNumber(
    val number: String,
    val title: String?,
    val subtitle: String?
) {
    /**
     * Copies the three DTO fields unchanged.
     */
    constructor(phoneNumber: ContactPhoneNumberDTO) : this(
        phoneNumber.number,
        phoneNumber.title,
        phoneNumber.subtitle
    )
}
