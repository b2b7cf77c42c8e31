/*
 * Bundles hotels for a place with the map center and the destination location. Only matchesSearch
 * is nullable, so an unknown match state stays distinct from false.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.DestinationLocationDTO
import com.fenleren.hotels.data.api.content.dto.HotelDestinationDTO
import com.fenleren.hotels.data.api.dto.CoordinateDTO

data class HotelsByCityPlaceResponse(
    val centerCoordinates: CoordinateDTO,
    val hotels: List<HotelDestinationDTO>,
    val matchesSearch: Boolean?,
    val destinationLocation: DestinationLocationDTO
)
