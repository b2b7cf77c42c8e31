/*
 * Builds a list key for a position by passing the index and the item at that index to the supplied
 * key function.
 */
package com.fenleren.hotels.revamp.home.ui

import com.fenleren.hotels.revamp.home.domain.CuratedCity

internal class CuratedCitiesKey(
    val key: (index: Int, item: CuratedCity) -> Any,
    val items: List<CuratedCity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
