/*
 * Pairs each city that passes filterCities for the selected country with the hotels that
 * filterHotels keeps for that city's code. With no country selected, no filtering runs and the
 * result is null, not an empty list.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

internal class FilteredCitiesWithHotelsLambda : suspend (
    List<DiscoveryPlace>,
    List<DiscoveryHotel>,
    DiscoveryDestinationsAppliedFilters
) -> List<DiscoveryCityWithHotels>? {
    override suspend fun invoke(
        cities: List<DiscoveryPlace>,
        hotels: List<DiscoveryHotel>,
        filters: DiscoveryDestinationsAppliedFilters
    ): List<DiscoveryCityWithHotels>? = filters.country?.let {
        cities.filterCities(it)
            .map { city -> DiscoveryCityWithHotels(city, hotels.filterHotels(city.code)) }
    }
}
