/*
 * Turns the action callback into a one-argument handler that wraps the tapped card model in
 * OpenOffer and forwards it.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel

internal class OpenOfferAction(
    private val action: (OffersLandingAction) -> Unit,
) : (OfferCardModel) -> Unit {
    /**
     * The model is passed through as given, with no check.
     */
    override fun invoke(offerCardModel: OfferCardModel) =
        action(
            com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OpenOffer(
                offerCardModel,
            ),
        )
}
