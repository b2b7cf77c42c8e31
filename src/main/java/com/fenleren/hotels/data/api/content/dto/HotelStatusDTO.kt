package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelStatus
import com.fenleren.hotels.common.domain.HotelStatusCode

data class HotelStatusDTO(
    val code: HotelStatusCode,
    val name: String
) {

    /**
     * code already arrives as a HotelStatusCode, so no string lookup happens here.
     */
    fun toDomain() = HotelStatus(
        code = code,
        name = name
    )
}
