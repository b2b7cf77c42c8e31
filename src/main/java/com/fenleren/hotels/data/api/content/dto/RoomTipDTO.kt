/*
 * Copies a room tip payload unchanged into a domain RoomTip; the date stays a raw string and the
 * rating is not range-checked.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.RoomTip

data class RoomTipDTO(
    val description: String,
    val userName: String,
    val date: String,
    val rating: Double,
) {
    fun toDomain(): RoomTip =
        RoomTip(
            description = description,
            userName = userName,
            date = date,
            rating = rating,
        )
}
