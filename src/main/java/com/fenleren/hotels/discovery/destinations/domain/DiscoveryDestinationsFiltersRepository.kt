/*
 * Defines storage for applied destination filters: observe changes through the flow, read the
 * current value once, or replace it whole.
 */
package com.fenleren.hotels.discovery.destinations.domain

import kotlinx.coroutines.flow.StateFlow

interface DiscoveryDestinationsFiltersRepository {

    val appliedFiltersFlow: StateFlow<DiscoveryDestinationsAppliedFilters>

    suspend fun getCurrentAppliedFilters(): DiscoveryDestinationsAppliedFilters

    suspend fun saveFilters(newFilters: DiscoveryDestinationsAppliedFilters)
}
