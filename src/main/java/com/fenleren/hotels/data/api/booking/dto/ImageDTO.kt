/*
 * Data holder wrapping a single image URL string, with no conversion or check.
 */
package com.fenleren.hotels.data.api.booking.dto

data class ImageDTO(
    val url: String
)
