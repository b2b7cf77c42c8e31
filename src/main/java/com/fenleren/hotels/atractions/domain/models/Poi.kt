/*
 * Domain model for one point of interest near a hotel. Coordinates, distance and address are
 * always present, while description, detail page path and phone may be null.
 */
package com.fenleren.hotels.atractions.domain.models

import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Distance
import com.fenleren.hotels.common.domain.PoiTypeEnum

data class Poi(
    val code: String,
    val type: PoiTypeEnum,
    val name: String,
    val description: String?,
    val detailPagePath: String?,
    val coordinates: Coordinate,
    val distance: Distance,
    val address: Address,
    val phone: String?
)
