/*
 * Wraps a nullable FavoritesDTO that can be built from a FavoriteHotel.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.data.api.loyalty.dto.FavoritesDTO

data class MyProfileFavoriteHotelDTO(
  val favorites: FavoritesDTO?,
)  {
    /**
     * Always sets a non-null favorites value from the hotel and room.
     */
    constructor(favoriteHotel: FavoriteHotel): this(
      favorites = FavoritesDTO(favoriteHotel.hotel, favoriteHotel.room)
    )
}
