/*
 * Pairs a nearby point of interest with whether it is checked, which defaults to false.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.resultspage.domain.PoiNear

data class PoiNearFilter(
    val poiNear: PoiNear,
    val isChecked: Boolean = false
)
