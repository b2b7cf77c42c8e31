package com.fenleren.hotels.revamp.search.destinations.ui.model

/**
 * The device location the user chose to search around.
 */
data class DestinationLocationUIModel(
    val latitude: Double,
    val longitude: Double
)
