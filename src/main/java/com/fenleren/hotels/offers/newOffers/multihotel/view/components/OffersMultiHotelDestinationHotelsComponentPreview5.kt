/*
 * A no-op parameterless callback, where invoke has no effect and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view.components

private object OffersMultiHotelDestinationHotelsComponentPreview5 : () -> Unit {
    override fun invoke() = Unit
}
