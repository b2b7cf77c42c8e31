/*
 * Holds the discovery search list, and EMPTY gives a state with no entries.
 */
package com.fenleren.hotels.discovery.search.ui

data class DiscoverySearchViewState(
    val countriesWithCities: List<DiscoverySearchModel>,
) {
    companion object {
        val EMPTY = DiscoverySearchViewState(emptyList())
    }
}
