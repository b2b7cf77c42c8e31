/*
 * Immutable record of one Poi entry; as a data class, it compares and copies by all eight fields,
 * and only description and phone may be null.
 */
package com.fenleren.hotels.atractions.presenter.viewmodel

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.PoiTypeEnum

data class PoiModel(
    val type: PoiTypeEnum,
    val name: String,
    val description: String?,
    val coordinates: Coordinate,
    val downtownDistance: Double,
    val position: Int,
    val address: String,
    val phone: String?
)
