/*
 * Wraps the list of city entries that can each map to a domain city.
 */
package com.fenleren.hotels.data.api.zimba.response

data class DestinationsAllResponse(
    val cities: List<DestinationsAllCity>,
)
