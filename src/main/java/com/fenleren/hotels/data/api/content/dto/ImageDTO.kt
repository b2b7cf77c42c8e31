/*
 * Holds an API image with its category and an optional description.
 */
package com.fenleren.hotels.data.api.content.dto

data class ImageDTO(
    val category: String,
    val description: String? = null,
    val image: ExternalMediaDTO
)
