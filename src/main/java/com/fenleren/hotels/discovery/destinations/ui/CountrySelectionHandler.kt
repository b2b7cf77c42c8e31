/*
 * Usable wherever a country callback is expected; each invocation forwards the country to
 * selectCountry on the held view model.
 */
package com.fenleren.hotels.discovery.destinations.ui

import com.fenleren.hotels.destinations.ui.model.DestinationsCountryModel

private class CountrySelectionHandler(
    private val viewModel: DiscoveryDestinationsViewModel,
) : (DestinationsCountryModel) -> Unit {
    override fun invoke(country: DestinationsCountryModel) {
        viewModel.selectCountry(country)
    }
}
