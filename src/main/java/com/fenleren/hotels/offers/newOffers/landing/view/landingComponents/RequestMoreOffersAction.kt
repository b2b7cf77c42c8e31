/*
 * Handler taking a page number and forwarding it inside RequestMoreOffers.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction

internal class RequestMoreOffersAction(
    private val action: (OffersLandingAction) -> Unit,
) : (Int) -> Unit {
    /**
     * The page is passed through as is; no range check happens here, so zero or negative values go
     * through too.
     */
    override fun invoke(page: Int) =
        action(
            com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.RequestMoreOffers(
                page,
            ),
        )
}
