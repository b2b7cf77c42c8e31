/*
 * Turns the action callback into a handler taking a section model, which it wraps in OpenSlider
 * and forwards.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersSectionModel

internal class OpenSliderAction(
    private val action: (OffersLandingAction) -> Unit,
) : (OffersSectionModel) -> Unit {
    /**
     * The parameter named offerCardModel holds an OffersSectionModel and is passed on unchanged.
     */
    override fun invoke(offerCardModel: OffersSectionModel) =
        action(
            com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OpenSlider(
                offerCardModel,
            ),
        )
}
