/*
 * Returns the hotels that filterHotels keeps for the selected city. With no city selected it
 * returns null, so null means the filter is absent rather than that nothing matched.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryHotel

internal class FilteredHotelsByCityLambda : suspend (
    List<DiscoveryHotel>,
    DiscoveryDestinationsAppliedFilters
) -> List<DiscoveryHotel>? {
    override suspend fun invoke(
        hotels: List<DiscoveryHotel>,
        filters: DiscoveryDestinationsAppliedFilters
    ): List<DiscoveryHotel>? = filters.city?.let {
        hotels.filterHotels(it)
    }
}
