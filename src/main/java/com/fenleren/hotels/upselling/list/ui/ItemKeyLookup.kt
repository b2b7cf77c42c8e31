package com.fenleren.hotels.upselling.list.ui

/**
 * Index-based key selector that maps a position to its stable list key via [items].
 *
 * Used as the `key` parameter for `LazyColumn` `items`.
 */
class ItemKeyLookup(private val key: (Any) -> Any?, private val items: List<Any>): (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException; keys come from key.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
