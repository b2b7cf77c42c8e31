/*
 * A parameterless callback whose invoke does nothing and simply returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

private object OffersMultiHotelDestinationHotelsComponentPreview4 : () -> Unit {
    override fun invoke() = Unit
}
