/*
 * Bundles destination results with a match flag that defaults to true and an optional location.
 */
package com.fenleren.hotels.common.domain

class HotelDestinationWrapper(
    val hotelDestinations: List<HotelDestination>,
    val matchSearch: Boolean = true,
    val location: Location? = null
)
