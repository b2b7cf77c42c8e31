package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Default item key for lazy list items: no key.
 */
internal object NullItemKey : (Any) -> Any? {
    /**
     * Returning null for every item leaves the lazy list to key items by position.
     */
    override fun invoke(item: Any): Any? = null
}
