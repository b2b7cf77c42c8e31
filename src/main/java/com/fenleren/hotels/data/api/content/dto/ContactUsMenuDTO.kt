/*
 * Describes one contact-us menu entry and converts it to ContactUsMenu, adding a page URL the
 * caller supplies.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.domain.ContactUsMenuType

class ContactUsMenuDTO(
    val title: String,
    val type: ContactUsMenuType,
    val icon: String,
    val link: String?
) {
    /**
     * pageUrl is kept only for ONLINE entries; any other type yields a null pageURL even when
     * pageUrl is given.
     */
    fun toDomain(pageUrl: String?): ContactUsMenu {
        return ContactUsMenu(
            title = title,
            type = type,
            pageURL = if (type == ContactUsMenuType.ONLINE) pageUrl else null,
            icon = icon,
            link = link
        )
    }
}
