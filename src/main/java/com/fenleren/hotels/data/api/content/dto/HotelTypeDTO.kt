/*
 * Holds a hotel type from the content API and maps it to HotelType.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.HotelType

data class HotelTypeDTO(
    val name: String,
    val code: String
) {

    fun toDomain() = HotelType(code = code, name = name)
}
