/*
 * Carries the hotels and place lists that a single save call writes into the destinations
 * repository.
 */
package com.fenleren.hotels.discovery.destinations.domain

data class DiscoveryDestinationContent(
    val hotels: List<DiscoveryHotel>,
    val countries: List<DiscoveryPlace>,
    val cities: List<DiscoveryPlace>,
    val regions: List<DiscoveryPlace>,
)
