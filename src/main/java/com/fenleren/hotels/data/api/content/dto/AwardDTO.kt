/*
 * Maps an award's optional name, description and image into the domain Award.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.overview.domain.Award

data class AwardDTO(
    val name: String?,
    val description: String?,
    val image: ExternalMediaDTO?
) {
    /**
     * A null image stays null; otherwise it is converted to an external image.
     */
    fun toDomain() = Award(
        name = name,
        description = description,
        image = image?.toExternalImageDomain()
    )
}
