/*
 * Converts a place and the places near it into a PlacesNearPlace domain object, mapping every
 * listed place in order.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.fenleren.hotels.data.api.zimba.dto.NearPlaceDTO
import com.fenleren.hotels.resultspage.domain.PlacesNearPlace

data class PlacesNearPlaceResponse (
    val place: NearPlaceDTO,
    val places: List<NearPlaceDTO>
){
    fun toDomain() = PlacesNearPlace(
        place = place.toDomain(),
        places = places.map { it.toDomain() }
    )
}
