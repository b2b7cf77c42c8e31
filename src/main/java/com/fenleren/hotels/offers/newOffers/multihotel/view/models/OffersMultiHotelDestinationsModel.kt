/*
 * Gives country and city destination entries a shared shape, so one list can show and search both
 * kinds and turn the chosen entry into a destination filter.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.models

import com.fenleren.hotels.destinations.domain.DestinationFilter

sealed class OffersMultiHotelDestinationsModel(
    val code: String,
    val searchableName: String,
    val displayName: String = searchableName,
    val soldOut: Boolean
) {
    abstract fun toDestinationFilter(): DestinationFilter

    class Country(
        code: String,
        searchableName: String,
        soldOut: Boolean
    ) : OffersMultiHotelDestinationsModel(
        code = code,
        searchableName = searchableName,
        soldOut = soldOut
    ) {
        override fun toDestinationFilter() = DestinationFilter.Country(code, searchableName)
    }

    class City(
        code: String,
        val city: String,
        searchableName: String,
        displayName: String = searchableName,
        soldOut: Boolean
    ) : OffersMultiHotelDestinationsModel(
        code = code,
        searchableName = searchableName,
        displayName = displayName,
        soldOut = soldOut
    ) {
        /**
         * The filter uses the bare city name rather than searchableName, which toModel sets to the
         * "City, Country" label.
         */
        override fun toDestinationFilter() = DestinationFilter.City(code, city, null, null)
    }
}
