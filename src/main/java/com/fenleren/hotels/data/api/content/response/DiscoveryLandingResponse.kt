/*
 * Holds a discovery landing page's content and converts it into the domain model.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.ExternalAltImageDTO
import com.fenleren.hotels.discovery.landing.domain.DiscoveryLanding

data class DiscoveryLandingResponse(
    val title: String,
    val description: String,
    val image: ExternalAltImageDTO,
    val color: String
) {
    /**
     * Flattens the image into its URL and alt text; color is not carried into the domain object.
     */
    fun toDomain() = DiscoveryLanding(
        title = title,
        description = description,
        image = image.url,
        imageDescription = image.altImage,
    )
}
