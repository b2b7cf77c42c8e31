/*
 * Click callback for country models that ignores its argument and does nothing.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.destinations.ui.model.DestinationsCountrySoldOutModel

internal object PreviewCountryClicked : (DestinationsCountrySoldOutModel) -> Unit {
    override fun invoke(country: DestinationsCountrySoldOutModel) {
    }
}
