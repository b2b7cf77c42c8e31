/*
 * Wraps the action callback as a no-argument handler; every invoke sends ClearFilters, holding no
 * state besides the callback.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

import com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction

internal class ClearFiltersAction(
    private val action: (OffersLandingAction) -> Unit,
) : () -> Unit {
    override fun invoke() = action(com.fenleren.hotels.offers.newOffers.landing.view.OffersLandingAction.ClearFilters)
}
