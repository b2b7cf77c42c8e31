/*
 * Turns a list index into a key by calling key(items[index]); an out-of-range index throws.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

@PublishedApi
internal class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(itemIndex: Int): Any = key(items[itemIndex])

}
