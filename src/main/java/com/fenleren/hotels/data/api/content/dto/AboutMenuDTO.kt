/*
 * Carries one about-menu entry as received and converts it into the domain AboutMenu model.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.aboutmenu.domain.AboutMenu
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType

class AboutMenuDTO(
    val type: AboutMenuType?,
    val title: String,
    val link: String?,
    val email: String?,
) {
    /**
     * A missing type falls back to AboutMenuType.WEB, while title, link and email pass through
     * unchanged.
     */
    fun toDomain() = AboutMenu(
        type = type ?: AboutMenuType.WEB,
        title = title,
        link = link,
        email = email
    )
}
