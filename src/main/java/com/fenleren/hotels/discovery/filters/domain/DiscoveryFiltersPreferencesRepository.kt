/*
 * Declares where the applied discovery filters live: a StateFlow of the current model, changed by
 * a function that maps the current model to its replacement.
 */
package com.fenleren.hotels.discovery.filters.domain

import kotlinx.coroutines.flow.StateFlow

interface DiscoveryFiltersPreferencesRepository {

    fun getAppliedFiltersPreferences(): StateFlow<DiscoveryFiltersPreferencesModel>

    fun updateFiltersPreferences(updater: DiscoveryFiltersPreferencesModel.() -> DiscoveryFiltersPreferencesModel)
}
