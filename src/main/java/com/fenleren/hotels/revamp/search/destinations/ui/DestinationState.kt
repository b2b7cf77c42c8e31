/*
 * Holds the destination search screen's state: search and loading flags, the favorite hotel,
 * history, results and the typed text.
 */
package com.fenleren.hotels.revamp.search.destinations.ui

import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.DestinationSearch

data class DestinationState(
    val isSearching: Boolean = false,
    val favoriteHotel: DestinationSearch? = null,
    val historyDestinations: List<DestinationHistorySearch> = emptyList(),
    val loadingHistory: Boolean = true,
    val resultDestinations: ResultDestinations = ResultDestinations(),
    val loadingDestinations: Boolean = false,
    val textDestination: String = "",
)
