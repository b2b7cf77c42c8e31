package com.fenleren.hotels.bookings_new.myBookings.main.ui

// Default content type for lazy items: every item maps to null.
object ItemsNullKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type allows only null, so every item shares one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
