/*
 * Carries phone-number DTOs per country; a plain class without generated equals.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.booking.dto.PhoneNumbersByCountryDTO

class ContactPhonesResponse(
    val phoneNumbersByCountry: List<PhoneNumbersByCountryDTO>
)
