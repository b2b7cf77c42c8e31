/*
 * Pairs a named, coded destination and its page URL with an external image.
 */
package com.fenleren.hotels.data.api.content.dto

data class DestinationWithImageDTO(
    val name: String,
    val code: String,
    val pageUrl: String,
    val externalImage: ExternalMediaDTO
)
