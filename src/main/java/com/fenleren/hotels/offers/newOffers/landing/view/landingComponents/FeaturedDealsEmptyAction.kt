/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

private object FeaturedDealsEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
