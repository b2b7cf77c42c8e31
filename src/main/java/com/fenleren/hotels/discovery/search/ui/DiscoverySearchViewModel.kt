/*
 * Loads the countries with their cities into a state flow for the screen when the view model is
 * built, sorted by name. Selecting a city writes it, with its country, as destination filters to
 * the service chosen by the origin, then navigates back. goBack navigates back without writing
 * anything. The view model keeps no selection of its own.
 */
package com.fenleren.hotels.discovery.search.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.discovery.destinations.domain.DiscoveryPlace
import com.fenleren.hotels.discovery.domain.DiscoveryCountriesWithCities
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.discovery.search.domain.DiscoverySearchOrigin
import com.fenleren.hotels.discovery.ui.DiscoveryDestination

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DiscoverySearchViewModel(
    private val origin: DiscoverySearchOrigin,
    private val filtersService: DiscoveryFiltersService,
    private val discoveryService: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>,
) : ViewModel() {

    private val _viewState = MutableStateFlow(DiscoverySearchViewState.EMPTY)
    val viewState = _viewState.asStateFlow()

    /**
     * Runs once, synchronously, at construction. Countries are sorted by name, so Spain and France
     * become France, Spain.
     */
    init {
        _viewState.update {
            it.copy(
                discoveryService.getCountriesWithCities()
                    .map { it.toModel() }
                    .sortedBy { it.country.name },
            )
        }
    }

    fun selectCity(city: DiscoveryPlace, country: DiscoveryPlace) {
        launch {
            // The origin picks the target: DESTINATIONS rewrites the discovery filters directly,
            // and FILTERS hands the place to the filters service.
            when (origin) {
                DiscoverySearchOrigin.DESTINATIONS -> discoveryService.updateFilters {
                    // The third filter is cleared when a new destination is chosen
                    it.copy(
                        city = city.toDestinationCityFilter(),
                        country = country.toDestinationCountryFilter(),
                        null,
                    )
                }
                DiscoverySearchOrigin.FILTERS -> filtersService.applyDestination(
                    city.toDestinationCityFilter(),
                    country.toDestinationCountryFilter(),
                )
            }
            // Runs after the filter write call returns, inside the same launched block.
            navigator.backTo()
        }
    }

    fun goBack() {
        navigator.backTo()
    }
}

/**
 * Each city is paired with its owning country, and cities are sorted by name within that country.
 */
private fun DiscoveryCountriesWithCities.toModel() = DiscoverySearchModel(
    country = country,
    cities = cities
        .map { DiscoverySearchDestinationModel(it, country) }
        .sortedBy { it.city.name },
)

/**
 * The two trailing city fields are left null.
 */
private fun DiscoveryPlace.toDestinationCityFilter() = DestinationFilter.City(
    code,
    name,
    null,
    null,
)

private fun DiscoveryPlace.toDestinationCountryFilter() = DestinationFilter.Country(
    code,
    name,
)
