/*
 * Maps a hotel location type DTO field for field onto the domain HotelLocationType, keeping the
 * PoiTypeEnum code unchanged.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelLocationType
import com.fenleren.hotels.common.domain.PoiTypeEnum

data class HotelLocationTypeDTO(
    val code: PoiTypeEnum,
    val name: String
) {
    fun toDomain(): HotelLocationType {
        return HotelLocationType(
            code = code,
            name = name
        )
    }
}
