package com.fenleren.hotels.upselling.list.ui

/**
 * Default content type selector for list items: every item has a `null` content type.
 */
object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Every item gets null, so all share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
