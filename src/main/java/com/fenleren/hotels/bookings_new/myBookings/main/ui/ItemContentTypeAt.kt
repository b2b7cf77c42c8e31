package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Maps a lazy list index to the content type of the item at that index.
 */
internal class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * A null content type passes through as is; the index must fall within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
