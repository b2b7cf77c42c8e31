/*
 * Turns a block of highlighted services into its domain form, with an empty description when none
 * is given.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.overview.domain.HighlightedServices

data class HighlightedServicesDTO(
    val description: String?,
    val services: List<HighlightedServiceDTO>
) {
    /**
     * Services with a null title are dropped before mapping, so the empty-title default is never
     * used on this path.
     */
    fun toDomain() =
        HighlightedServices(
            description = description ?: "",
            services = services.filter { service -> service.title != null }.map { it.toDomain() }
        )
}
