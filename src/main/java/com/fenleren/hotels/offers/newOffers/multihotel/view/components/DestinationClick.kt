/*
 * Wraps a destination click so the supplied callback runs only when the destination is not sold
 * out; clicks on sold-out destinations are ignored.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelDestinationsModel

internal class DestinationClick(
    private val destination: OffersMultiHotelDestinationsModel,
    private val destinationClicked: (OffersMultiHotelDestinationsModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!destination.soldOut) {
            destinationClicked(destination)
        }
    }
}
