/*
 * Destination click callback that ignores the destination it receives and performs no action.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.offers.newOffers.multihotel.view.models.OffersMultiHotelDestinationsModel

internal object PreviewDestinationClicked : (OffersMultiHotelDestinationsModel) -> Unit {
    override fun invoke(destination: OffersMultiHotelDestinationsModel) {
    }
}
