/*
 * Turns a per-item key function into a key lookup by list index.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

private class OffersSectionKeyOf(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
