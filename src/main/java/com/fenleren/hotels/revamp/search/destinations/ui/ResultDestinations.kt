/*
 * Groups destination search results into hotels and places, both empty by default.
 */
package com.fenleren.hotels.revamp.search.destinations.ui

import com.fenleren.hotels.common.domain.DestinationSearch

data class ResultDestinations(
    val hotels: List<DestinationSearch> = emptyList(),
    val places: List<DestinationSearch> = emptyList(),
)
