/*
 * Holds a point of interest with its code, coordinates, hotel codes and title, and converts it to
 * PoiNear.
 */
package com.fenleren.hotels.data.api.zimba.dto

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.data.api.dto.CoordinateDTO
import com.fenleren.hotels.resultspage.domain.PoiNear

data class PoiNearDTO(
    val code: String?,
    val coordinates: CoordinateDTO,
    val hotelCodes: List<String>,
    val title: String
) {
    /**
     * Arguments are positional, so reordering PoiNear's or Coordinate's parameters would silently
     * mismatch fields.
     */
    fun toDomain() = PoiNear(
        code, Coordinate(coordinates.longitude, coordinates.latitude), hotelCodes, title
    )
}
