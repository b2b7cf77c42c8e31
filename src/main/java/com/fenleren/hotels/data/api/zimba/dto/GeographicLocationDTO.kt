package com.fenleren.hotels.data.api.zimba.dto

/**
 * Represent the geographic location
 *
 * @property name The name of geographic location
 * @property code The code of geographic location
 * @property url The url to geographic location on zimba, optional
 */
data class GeographicLocationDTO(
    val name: String,
    val code: String,
    val url: String?
)
