/*
 * Flattens a Hotel into the values the map screen displays, keeping only the brand's name and
 * passing the address through as nullable so the view can skip it.
 */
package com.fenleren.hotels.hotelmap.presenter.viewmodel

import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Hotel

data class HotelAddressViewModel(
    val name: String,
    val brand: String,
    val address: Address?,
    val coordinates: Coordinate
) {
    constructor(hotel: Hotel) : this(
        hotel.name,
        hotel.brand.name,
        hotel.address,
        hotel.coordinates
    )
}
