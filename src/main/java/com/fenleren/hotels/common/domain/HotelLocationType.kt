/*
 * Pairs a point-of-interest type code with its display name.
 */
package com.fenleren.hotels.common.domain

data class HotelLocationType(
    val code: PoiTypeEnum,
    val name: String
)
