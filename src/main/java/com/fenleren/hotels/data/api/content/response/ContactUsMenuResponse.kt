/*
 * Holds a contact-us menu list and an optional page URL from the content API.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ContactUsMenuDTO

data class ContactUsMenuResponse(
    val pageUrl: String?,
    val menus: List<ContactUsMenuDTO>
)
