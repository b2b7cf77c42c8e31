/*
 * Pairs an image URL with alternative text, which may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class ExternalAltImageDTO(
    val url: String,
    val altImage: String?
)
