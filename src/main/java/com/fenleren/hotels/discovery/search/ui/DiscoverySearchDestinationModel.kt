/*
 * Pairs a city with its country; searchableName joins them, so Lyon and France give "Lyon,
 * France".
 */
package com.fenleren.hotels.discovery.search.ui

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace

data class DiscoverySearchDestinationModel(
    val city: DiscoveryPlace,
    val country: DiscoveryPlace,
) {
    val searchableName = "${city.name}, ${country.name}"
}
