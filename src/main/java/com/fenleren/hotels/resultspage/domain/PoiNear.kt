/*
 * Describes a point of interest with its position, title and related hotel codes; code may be
 * null.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.Coordinate

data class PoiNear(
    val code: String?,
    val coordinates: Coordinate,
    val hotelCodes: List<String>,
    val title: String
)
