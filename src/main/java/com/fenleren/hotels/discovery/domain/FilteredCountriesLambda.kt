/*
 * Narrows countries by the selected region through filterCountries. With no region set, the input
 * list itself is returned, so the result is never null, unlike the city and hotel lambdas.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

internal class FilteredCountriesLambda : suspend (
    List<DiscoveryPlace>,
    DiscoveryDestinationsAppliedFilters
) -> List<DiscoveryPlace> {
    override suspend fun invoke(
        countries: List<DiscoveryPlace>,
        filters: DiscoveryDestinationsAppliedFilters
    ): List<DiscoveryPlace> = countries.let {
        filters.region?.let { region -> it.filterCountries(region) } ?: it
    }
}
