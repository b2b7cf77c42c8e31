/*
 * Maps a favorite hotel entry, with optional room, onto domain FavoriteHotel.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.FavoriteHotel

data class FavoritesDTO(
    val hotel: String,
    val room: String?
) {
    fun toDomain() = FavoriteHotel(
        hotel,
        room
    )
}
