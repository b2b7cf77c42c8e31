/*
 * Turns one highlighted service's nullable content fields into its domain model, where only the
 * title gets a non-null default.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.overview.domain.HighlightedService

data class HighlightedServiceDTO(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val image: ExternalMediaDTO?
)

{
    /**
     * A missing title becomes an empty string; subtitle, description and image stay null when
     * absent.
     */
    fun toDomain() =
        HighlightedService(
            title = title ?: "",
            subtitle = subtitle,
            description = description,
            image = image?.toExternalImageDomain()
        )
}
