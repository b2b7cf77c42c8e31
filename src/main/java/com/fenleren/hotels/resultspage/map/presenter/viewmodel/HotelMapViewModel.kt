package com.fenleren.hotels.resultspage.map.presenter.viewmodel

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Hotel

/**
 * The base model's code becomes the hotel name when one is given, otherwise the hotel code.
 */
class HotelMapViewModel(
    code: String,
    brand: String,
    coordinates: Coordinate,
    hotelName: String? = null
) : PoiMapViewModel(code = hotelName ?: code, brand = brand, coordinates = coordinates) {

    // Always available when a hotel name is given, otherwise as decided by the base model. Read
    // through isAvailable(); Gson (the Bing map's pins) keeps only the base model's field of this name.
    @Transient
    private val isAvailable = hotelName != null || super.isAvailable()

    override fun isAvailable(): Boolean = isAvailable

    constructor(hotel: Hotel) : this(hotel.code, hotel.brand.name, hotel.coordinates, hotel.name)
}
