/*
 * Decides whether to hide a distance label: true only when the wrapped place exists and is a
 * country, and false for null inputs.
 */
package com.fenleren.hotels.resultspage.container.presentation

import com.fenleren.hotels.resultspage.domain.PlacesNearPlace
import com.fenleren.hotels.resultspage.domain.isCountry

internal object HideDistanceLabelPredicate : (PlacesNearPlace?) -> Boolean {

    override fun invoke(place: PlacesNearPlace?): Boolean = place?.place?.isCountry() == true

}
