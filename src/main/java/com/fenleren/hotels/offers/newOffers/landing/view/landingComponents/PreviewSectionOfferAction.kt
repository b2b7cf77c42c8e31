/*
 * An offer callback that accepts an OfferCardModel, ignores it and returns Unit.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel

private object PreviewSectionOfferAction : (OfferCardModel) -> Unit {
    override fun invoke(offer: OfferCardModel) = Unit
}
