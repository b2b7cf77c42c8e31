/*
 * Groups one country with its city entries and converts back to the domain shape.
 */
package com.fenleren.hotels.discovery.search.ui

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.domain.DiscoveryCountriesWithCities

data class DiscoverySearchModel(
    val country: DiscoveryPlace,
    val cities: List<DiscoverySearchDestinationModel>,
) {
    fun hasCities(): Boolean = cities.isNotEmpty()

    /**
     * Drops each entry's copy of the country and keeps only the cities.
     */
    fun toDomain() = DiscoveryCountriesWithCities(
        country = country,
        cities = cities.map { it.city },
    )
}
