/*
 * Pairs a point-of-interest type with a display name, compared by value.
 */
package com.fenleren.hotels.atractions.domain.models

import com.fenleren.hotels.common.domain.PoiTypeEnum

data class PoiType(
    val type: PoiTypeEnum,
    val name: String
)
