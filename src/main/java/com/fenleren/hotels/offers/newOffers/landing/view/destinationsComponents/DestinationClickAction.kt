/*
 * Binds one destination to a click callback, giving a no-argument action that passes that
 * destination on every invoke.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersDestinationsModel

internal class DestinationClickAction(
    private val destinationClicked: (OffersDestinationsModel) -> Unit,
    private val destination: OffersDestinationsModel
) : () -> Unit {
    override fun invoke() {
        destinationClicked(destination)
    }
}
