package com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents

/**
 * One shared content type lets any row's composition be reused for another.
 */
internal class IndexedItemContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Touches the item for its bounds check; every item has the same (null) content type.
        items[index]
        return null
    }
}
