/*
 * Holds the user's applied destination filters in memory, starting from the all-default value. The
 * flow, the snapshot getter and saveFilters all work on this one shared state.
 */
package com.fenleren.hotels.discovery.destinations.data

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsFiltersRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryDiscoveryDestinationsFilterRepository : DiscoveryDestinationsFiltersRepository {
    private val _filters = MutableStateFlow(DiscoveryDestinationsAppliedFilters())
    private val filters: StateFlow<DiscoveryDestinationsAppliedFilters> = _filters.asStateFlow()

    override val appliedFiltersFlow: StateFlow<DiscoveryDestinationsAppliedFilters>
        get() = filters

    override suspend fun getCurrentAppliedFilters(): DiscoveryDestinationsAppliedFilters = filters.value

    override suspend fun saveFilters(newFilters: DiscoveryDestinationsAppliedFilters) {
        // Replaces the whole filter set. Collectors of appliedFiltersFlow are notified only when
        // the new value differs from the current one by data-class equality.
        _filters.value = newFilters
    }
}
