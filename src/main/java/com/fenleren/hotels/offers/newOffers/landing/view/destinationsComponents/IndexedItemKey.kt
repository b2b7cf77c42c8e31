/*
 * Maps a list index to a key built by key(index, items[index]); out-of-range indexes throw.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

internal class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
