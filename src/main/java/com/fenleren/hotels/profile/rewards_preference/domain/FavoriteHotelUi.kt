/*
 * Holds the display data for a favorite hotel, built either field by field or from a Hotel.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel

data class FavoriteHotelUi(
  val code: String,
  val name: String,
  val address: Address?,
  val image: ExternalImage,
  val room: String?,
) {
  /**
   * Copies code, name, address and image from the Hotel; room is null unless the caller passes
   * one.
   */
  constructor(hotel: Hotel, room: String? = null) : this(
    code = hotel.code,
    name = hotel.name,
    address = hotel.address,
    image = hotel.image,
    room = room
  )
}
