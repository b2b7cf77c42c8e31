/*
 * Turns an (index, item) key function into an index-only one by reading items[index], and an
 * out-of-range index throws.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

class SearchOccupancyIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items.get(index))
}
