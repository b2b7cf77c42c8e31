/*
 * Module content where only the title is required; description, image and both colors may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class NoRegisteredOffersModuleDTO(
    val title: String,
    val description: String?,
    val image: ExternalMediaDTO?,
    val backgroundColor: String?,
    val textColor: String?
)
