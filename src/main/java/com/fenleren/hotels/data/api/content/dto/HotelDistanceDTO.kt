/*
 * Converts a hotel distance DTO into the domain HotelDistance, carrying code over as its name
 * field.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelDistance

data class HotelDistanceDTO(
    val code: String,
    val distance: DistanceDTO
) {
    fun toDomain(): HotelDistance {
        return HotelDistance(
            name = code,
            distance = distance.toDomain()
        )
    }
}
