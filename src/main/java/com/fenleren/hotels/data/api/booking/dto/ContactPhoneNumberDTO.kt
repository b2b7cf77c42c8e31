/*
 * Holds a required phone number string, with optional title and subtitle text.
 */
package com.fenleren.hotels.data.api.booking.dto

data class ContactPhoneNumberDTO(
    val number: String,
    val title: String?,
    val subtitle: String?
)
