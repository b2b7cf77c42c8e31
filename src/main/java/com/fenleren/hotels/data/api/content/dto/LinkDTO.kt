/*
 * Holds a link from the content API, with every field nullable, and copies the fields into Link.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Link

class LinkDTO(
    val url: String?,
    val text: String?,
    val icon: String?
) {

    fun toDomain() = Link(
        url = url,
        text = text,
        icon = icon
    )
}
