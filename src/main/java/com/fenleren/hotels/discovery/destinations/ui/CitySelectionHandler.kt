/*
 * A function object over a city model; invoking it forwards the city unchanged to the view model's
 * selectCity.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.ui.model.DestinationCityModel

private class CitySelectionHandler(
    private val viewModel: DiscoveryDestinationsViewModel,
) : (DestinationCityModel) -> Unit {
    override fun invoke(city: DestinationCityModel) {
        viewModel.selectCity(city)
    }
}
