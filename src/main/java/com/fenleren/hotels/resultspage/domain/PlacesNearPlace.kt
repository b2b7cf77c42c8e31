/*
 * Groups one place with a list of other places.
 */
package com.fenleren.hotels.resultspage.domain

data class PlacesNearPlace(
    val place: NearPlace,
    val places: List<NearPlace>
)
