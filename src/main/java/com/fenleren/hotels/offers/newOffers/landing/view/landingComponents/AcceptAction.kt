/*
 * Wraps the screen's action callback as a no-argument handler; each invoke sends OnAccept once,
 * keeping no state.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction

internal class AcceptAction(
    private val action: (OffersLandingAction) -> Unit,
) : () -> Unit {
    override fun invoke() =
        action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.OnAccept)
}
