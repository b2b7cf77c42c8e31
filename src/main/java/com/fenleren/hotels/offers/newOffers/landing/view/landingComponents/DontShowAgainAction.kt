/*
 * Handler that reports DontShowAgain and then closes the sheet, in that order, each time it is
 * invoked.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction

internal class DontShowAgainAction(
    private val action: (OffersLandingAction) -> Unit,
    private val closeSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.DontShowAgain)
        // Runs only after the action call returns.
        closeSheet()
    }
}
