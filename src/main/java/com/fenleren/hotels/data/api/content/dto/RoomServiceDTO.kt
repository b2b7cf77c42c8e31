/*
 * Maps a room service payload field-for-field into a domain RoomAmenity, keeping a null
 * description as null.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.RoomAmenity

data class RoomServiceDTO(
    val name: String,
    val code: String,
    val description: String?,
) {
    fun toDomain(): RoomAmenity =
        RoomAmenity(
            code = code,
            name = name,
            description = description,
        )
}
