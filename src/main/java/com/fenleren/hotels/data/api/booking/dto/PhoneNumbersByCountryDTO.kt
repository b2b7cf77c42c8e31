/*
 * Groups a list of ContactPhoneNumberDTO under a code and name, with an optional flagCode.
 */
package com.fenleren.hotels.data.api.booking.dto

data class PhoneNumbersByCountryDTO (

    val code: String,

    val name: String,

    val flagCode: String?,

    val phoneNumbers: List<ContactPhoneNumberDTO>
)
