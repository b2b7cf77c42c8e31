/*
 * Keeps discovery filter preferences in memory in a MutableStateFlow that starts from the model's
 * defaults. Readers observe that flow, and writers pass a function that maps the current model to
 * the next one.
 */
package com.fenleren.hotels.discovery.filters.data

import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersPreferencesModel
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersPreferencesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class InMemoryDiscoveryFiltersPreferencesRepository : DiscoveryFiltersPreferencesRepository {

    private val filters = MutableStateFlow(DiscoveryFiltersPreferencesModel())

    /**
     * The mutable flow is handed out typed as a read-only StateFlow. A new value reaches
     * collectors only when it is not equal to the current one.
     */
    override fun getAppliedFiltersPreferences(): StateFlow<DiscoveryFiltersPreferencesModel> = filters

    override fun updateFiltersPreferences(updater: DiscoveryFiltersPreferencesModel.() -> DiscoveryFiltersPreferencesModel) {
        // update applies the updater by compare-and-set and retries if another write races in. So
        // the updater may run more than once and should have no side effects.
        filters.update(updater)
    }
}
