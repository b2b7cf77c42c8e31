/*
 * Holds a map position from the API and copies it unchanged into the domain Coordinate.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.Coordinate

/**
 * Map Coordinate
 */
data class CoordinateDTO(
    val longitude: Double,
    val latitude: Double
) {
    fun toDomain() = Coordinate(
        longitude = longitude,
        latitude = latitude
    )
}
