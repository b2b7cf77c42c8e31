/*
 * Defines storage for discovery content, exposing each list as an observable flow that save
 * refills from one content bundle.
 */
package com.fenleren.hotels.discovery.destinations.domain

import kotlinx.coroutines.flow.StateFlow

interface DiscoveryDestinationsRepository {
    val hotels: StateFlow<List<DiscoveryHotel>>
    val regions: StateFlow<List<DiscoveryPlace>>
    val countries: StateFlow<List<DiscoveryPlace>>
    val cities: StateFlow<List<DiscoveryPlace>>
    suspend fun save(info: DiscoveryDestinationContent)
}
