/*
 * Pairs a hotel with its optional map extras, which can be set later.
 */
package com.fenleren.hotels.hotelmap.data

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.hotelmap.domain.MapExtra

data class GetHotelMapResponse(
    val hotel: Hotel,
    var mapExtra: MapExtra? = null
)
