/*
 * Holds a point with longitude declared first, so positional arguments take longitude before
 * latitude.
 */
package com.fenleren.hotels.data.api.booking.dto

data class CoordinatesDTO(
    val longitude: Double,
    val latitude: Double
)
