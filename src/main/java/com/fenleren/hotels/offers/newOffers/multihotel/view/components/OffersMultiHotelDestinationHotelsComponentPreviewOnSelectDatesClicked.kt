/*
 * A no-op callback with the same hotel-taking shape as the select-dates handler
 * MultiHotelCityItemsContent accepts. invoke discards the hotel.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

import com.fenleren.hotels.destinations.ui.model.DestinationsHotelModel

private object OffersMultiHotelDestinationHotelsComponentPreviewOnSelectDatesClicked : (DestinationsHotelModel) -> Unit {
    override fun invoke(hotel: DestinationsHotelModel) = Unit
}
