/*
 * Pairs a country place with the list of city places that belong to it.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

data class DiscoveryCountriesWithCities(
    val country: DiscoveryPlace,
    val cities: List<DiscoveryPlace>
)
