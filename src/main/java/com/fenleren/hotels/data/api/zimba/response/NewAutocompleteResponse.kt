/*
 * Turns place and hotel results into one list of destinations typed by their origin.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.data.api.zimba.dto.HotelSearchResultDTO
import com.fenleren.hotels.data.api.zimba.dto.PlaceResultDTO

data class NewAutocompleteResponse(
    val places: List<PlaceResultDTO>,
    val hotels: List<HotelSearchResultDTO>
) {
    /**
     * Places are wrapped directly, while hotels convert through their own toDestination; places
     * come first and each group keeps its order, so 2 places and 3 hotels give 5 destinations with
     * places at indices 0 and 1.
     */
    fun toDomain(): List<Destination> {
        val placesDestinations = places.map { Destination(type = DestinationType.PLACE, result = it) }
        val hotelsDestinations = hotels.map { it.toDestination(type = DestinationType.HOTEL) }
        return placesDestinations + hotelsDestinations
    }
}
