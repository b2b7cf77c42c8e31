/*
 * Receives the POIs to show together with the filter preferences they were read from.
 */
package com.fenleren.hotels.resultspage.filters.poisnear.presenter

import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PoiNearFilter

interface PoisNearView {
    fun displayPois(pois: List<PoiNearFilter>, filtersPreferences: FiltersPreferences)
}
