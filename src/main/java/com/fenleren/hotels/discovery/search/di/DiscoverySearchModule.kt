/*
 * Registers a Koin factory that builds a fresh DiscoverySearchViewModel on each request.
 */
package com.fenleren.hotels.discovery.search.di

import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.search.ui.DiscoverySearchViewModel
import com.fenleren.hotels.discovery.ui.DiscoveryDestination

import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoverySearchModule = module {
    // Callers must pass the origin as a parameter; the navigator comes from the
    // DiscoveryDestination qualifier.
    factory { (origin: DiscoverySearchOrigin) ->
        DiscoverySearchViewModel(
            origin = origin,
            filtersService = get(),
            discoveryService = get(),
            navigator = get(named<DiscoveryDestination>()),
        )
    }
}
