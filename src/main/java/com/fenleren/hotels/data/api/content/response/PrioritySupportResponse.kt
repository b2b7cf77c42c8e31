/*
 * Holds priority support contact data: one default phone number plus per-country phone entries.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PhoneByCountryDTO

data class PrioritySupportResponse(
    val defaultPhone: String,
    val phoneByCountry: List<PhoneByCountryDTO>
)
