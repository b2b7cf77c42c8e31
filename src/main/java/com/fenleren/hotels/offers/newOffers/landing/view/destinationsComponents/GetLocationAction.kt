/*
 * Wraps getLocation as a no-argument function that forwards each call.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

internal class GetLocationAction(
    private val getLocation: () -> Unit
) : () -> Unit {
    override fun invoke() {
        getLocation()
    }
}
