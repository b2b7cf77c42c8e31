/*
 * Turns a per-item content-type function into a lookup by list index over a fixed item list.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.landingComponents

private class OffersNonFilteredContentTypeOf(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
