package com.fenleren.hotels.offers.newOffers.multihotel.view.components

// No explicit key for grid items.
internal object DefaultItemKey : (Any?) -> Any? {
    /**
     * A null key makes the lazy grid fall back to the item's position.
     */
    override fun invoke(item: Any?): Any? = null
}
