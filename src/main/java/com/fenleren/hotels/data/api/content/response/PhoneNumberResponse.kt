/*
 * Holds the list of phone number DTOs from the API, with no domain mapping.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PhoneNumberDTO

data class PhoneNumberResponse(
    val phoneNumbers: List<PhoneNumberDTO>
)
