/*
 * Defines the actions the destination screen reports: back, the favorite hotel, a chosen
 * destination, a nearby location and changed search text.
 */
package com.fenleren.hotels.revamp.search.destinations.ui

import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.revamp.search.destinations.ui.model.DestinationLocationUIModel

/**
 * Sealed, so a when over it can name all five cases without an else branch.
 */
sealed class DestinationUIEvent {

    data object Back : DestinationUIEvent()

    data object FavoriteHotelClicked : DestinationUIEvent()

    data class DestinationClicked(
        val destinationSearch: DestinationSearch
    ) : DestinationUIEvent()

    data class NearMyClicked(
        val location: DestinationLocationUIModel
    ) : DestinationUIEvent()

    data class OnTextChanged(
        val text: String,
    ) : DestinationUIEvent()
}
