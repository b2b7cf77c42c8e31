/*
 * Converts a banner with optional title, description, image and link into the domain Banner.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.Banner

data class BannerDTO(
    val title: String?,
    val description: String?,
    val externalImage: ExternalMediaDTO?,
    val link: LinkDTO?
) {
    /**
     * Image and link are converted only when present; otherwise those domain fields stay null.
     */
    fun toDomain() = Banner(
        title = title,
        description = description,
        image = externalImage?.toExternalImageDomain(),
        link = link?.toDomain()
    )
}
