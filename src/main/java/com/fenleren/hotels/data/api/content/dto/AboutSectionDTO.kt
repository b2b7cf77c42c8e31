/*
 * Converts an about section and its list of menu entries into the domain AboutSection.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.aboutmenu.domain.AboutSection

class AboutSectionDTO(
    val title: String,
    val menuOptions: List<AboutMenuDTO>,
) {
    /**
     * Entries with a null type are dropped before mapping, so AboutMenuDTO's WEB fallback never
     * applies on this path.
     */
    fun toDomain() = AboutSection(
        title = title,
        menuOptions = menuOptions
            .filter { it.type != null }
            .map { it.toDomain() },
    )
}
