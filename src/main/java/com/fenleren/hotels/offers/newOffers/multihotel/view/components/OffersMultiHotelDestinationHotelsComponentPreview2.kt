/*
 * A String callback that does nothing: invoke discards its value and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

private object OffersMultiHotelDestinationHotelsComponentPreview2 : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
