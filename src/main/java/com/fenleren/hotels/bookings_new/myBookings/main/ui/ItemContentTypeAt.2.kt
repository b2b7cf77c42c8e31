package com.fenleren.hotels.bookings_new.myBookings.main.ui

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps a lazy-list index to its item's content type; the index must be within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
