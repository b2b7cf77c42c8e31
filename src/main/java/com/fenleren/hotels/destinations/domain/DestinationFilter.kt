/*
 * Models the kinds of destination a search can be narrowed by as a closed, Serializable set of
 * four types, each exposing a code and a name. Region and Country map their own fields onto these,
 * City stores them directly along with an optional Country, and Location returns empty strings.
 */
package com.fenleren.hotels.destinations.domain

import java.io.Serializable

/**
 * A place the user filters by. Every kind has a code and a display name; a location has neither.
 */
sealed class DestinationFilter : Serializable {
    abstract val code: String
    abstract val name: String

    data class Region(val value: String, val label: String) : DestinationFilter() {
        override val code: String get() = value
        override val name: String get() = label
    }

    data class Country(override val code: String, val title: String) : DestinationFilter() {
        override val name: String get() = title
    }

    data class City(
        override val code: String,
        override val name: String,
        val country: Country? = null,
        val placeId: String? = null,
        val shortCode: String? = null
    ) : DestinationFilter()

    data class Location(val latitude: Double, val longitude: Double, val distance: Double? = null) : DestinationFilter() {
        override val code: String get() = ""
        override val name: String get() = ""
    }
}
