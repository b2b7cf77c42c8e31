package com.fenleren.hotels.upselling.list.ui

/**
 * Index-based content-type selector that maps a position to its content type via [items].
 *
 * Used as the `contentType` parameter for `LazyColumn` `items`.
 */
class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * An index outside items throws; null items reach contentType as they are.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
