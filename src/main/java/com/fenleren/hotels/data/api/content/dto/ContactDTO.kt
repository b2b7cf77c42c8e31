/*
 * Holds a contact's title plus its phone, email and fax lists, and maps them to the domain
 * Contact.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.hotelcontact.domain.Contact

data class ContactDTO(
    val title: String,
    val phones: List<String>,
    val emails: List<String>,
    val faxes: List<String>
) {
    fun toDomain(): Contact {
        // The plural lists feed the domain's singular-named phone and email parameters.
        return Contact(
            title = title,
            phone = phones,
            email = emails,
            faxes = faxes,
        )
    }
}
