/*
 * Maps an optional PlacesNearPlace to its list of nearby places, giving an empty list when the
 * input or its places are null.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.resultspage.domain.NearPlace
import com.fenleren.hotels.resultspage.domain.PlacesNearPlace

internal object TooManyHotelsPlacesMapper : (PlacesNearPlace?) -> List<NearPlace> {

    override fun invoke(places: PlacesNearPlace?): List<NearPlace> = places?.places ?: emptyList()

}
