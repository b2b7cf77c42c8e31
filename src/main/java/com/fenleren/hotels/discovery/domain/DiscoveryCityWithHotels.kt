/*
 * Pairs one city place with the list of hotels shown for it.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

data class DiscoveryCityWithHotels(
    val city: DiscoveryPlace,
    val hotels: List<DiscoveryHotel>
)
