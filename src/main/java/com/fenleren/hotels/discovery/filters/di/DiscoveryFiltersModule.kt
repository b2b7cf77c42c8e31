/*
 * Koin module for the filters feature. It creates a view model per request and single instances of
 * the service and the in-memory repository.
 */
package com.fenleren.hotels.discovery.filters.di

import com.fenleren.hotels.discovery.filters.data.InMemoryDiscoveryFiltersPreferencesRepository
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersPreferencesRepository
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.discovery.filters.ui.DiscoveryFiltersViewModel
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val discoveryFiltersModule = module {
    // The two plain get() calls resolve by the constructor's parameter types.
    viewModel {
        // The navigator is resolved with the discovery destination's qualifier
        DiscoveryFiltersViewModel(get(), get(), get(TypeQualifier(DiscoveryDestination::class)))
    }
    singleOf(::DiscoveryFiltersService)
    // bind registers this one instance under the repository interface, so every consumer that asks
    // for the interface shares the same filter state.
    singleOf(::InMemoryDiscoveryFiltersPreferencesRepository) bind DiscoveryFiltersPreferencesRepository::class
}
