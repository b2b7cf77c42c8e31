/*
 * Wraps a country card's click so the supplied callback runs only when the country model is marked
 * available; clicks on unavailable cards are ignored.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel

internal class CountryCardClick(
    private val countryModel: DestinationsCountrySoldOutModel,
    private val onCountryCardClicked: (DestinationsCountrySoldOutModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (countryModel.available) {
            onCountryCardClicked(countryModel)
        }
    }
}
