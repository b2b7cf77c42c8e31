/*
 * A key function that ignores its item and always returns null.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

private object OffersSectionNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
