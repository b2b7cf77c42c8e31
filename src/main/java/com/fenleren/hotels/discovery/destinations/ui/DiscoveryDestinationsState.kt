/*
 * Holds one immutable snapshot of the destinations discovery screen: region filters, the chosen
 * region, country and city, the lists to show, and loading and error flags.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.destinations.ui.model.DestinationCityModel
import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel
import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel
import com.fenleren.hotels.domain.exception.DomainException

data class DiscoveryDestinationsState(
    val regions: List<DestinationFilter.Region> = emptyList(),
    val promotionTitle: String = "",
    val numberOfResults: Int = 0,
    val selectedRegion: DestinationFilter.Region? = null,
    val selectedCountry: DestinationFilter.Country? = null,
    val selectedCity: DestinationFilter.City? = null,
    val countries: List<DestinationsCountryModel> = emptyList(),
    val cities: List<DestinationCityModel> = emptyList(),
    val hotels: List<DestinationsHotelModel> = emptyList(),
    val filtersBadge: Int = 2,
    val screenType: DestinationsScreenType = DestinationsScreenType.MAP,
    val loading: Boolean = false,
    val error: DomainException? = null,
) {
    /**
     * True only on the LIST screen with no country and no city chosen; a chosen region does not
     * hide the chips, and MAP always gives false.
     */
    fun showRegionChips() = screenType == DestinationsScreenType.LIST && selectedCountry == null && selectedCity == null
}
