/*
 * Models the destinations an offer search can target, each turning itself into a DestinationFilter
 * and, for countries and cities, into a Destination. Country and Region filter on code and
 * searchable name, City on code and city, and Location only on coordinates.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.models

import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.destinations.domain.DestinationFilter

sealed class OffersDestinationsModel(
    val code: String,
    val searchableName: String,
    val displayName: String = searchableName
) {

    abstract fun toDestinationFilter(): DestinationFilter

    /**
     * Region and Location keep this null default, so callers must handle a missing Destination.
     */
    open fun toDestination(): Destination? = null

    class Country(
        code: String,
        searchableName: String
    ) : OffersDestinationsModel(code, searchableName) {

        override fun toDestinationFilter(): DestinationFilter.Country = DestinationFilter.Country(code, searchableName)

        override fun toDestination(): Destination = Destination(DestinationType.COUNTRY, searchableName, code)
    }

    class Region(
        code: String,
        searchableName: String
    ): OffersDestinationsModel(code, searchableName) {

        override fun toDestinationFilter(): DestinationFilter.Region = DestinationFilter.Region(code, searchableName)
    }

    class City(
        code: String,
        val city: String,
        searchableName: String,
        displayName: String = searchableName
    ): OffersDestinationsModel(code, searchableName, displayName) {

        /**
         * Ignores searchableName and displayName; the last two filter arguments are always null.
         */
        override fun toDestinationFilter(): DestinationFilter.City =
            DestinationFilter.City(code, city, null, null)

        /**
         * Uses city, not searchableName, as the destination name.
         */
        override fun toDestination(): Destination = Destination(DestinationType.CITY, city, code)
    }

    internal data class Location(
        val latitude: Double,
        val longitude: Double
    ) : OffersDestinationsModel("", "") {

        override fun toDestinationFilter(): DestinationFilter.Location =
            DestinationFilter.Location(latitude, longitude)

        /**
         * Coordinate takes longitude first, the reverse of this class's field order.
         */
        fun toCoordinate(): Coordinate = Coordinate(longitude, latitude)
    }
}
