/*
 * Wraps the action callback as a no-argument handler; every invoke sends NavigateToPolicyDialog
 * and keeps no other state.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction

internal class PolicyDialogAction(
    private val action: (OffersLandingAction) -> Unit,
) : () -> Unit {
    override fun invoke() =
        action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.NavigateToPolicyDialog)
}
