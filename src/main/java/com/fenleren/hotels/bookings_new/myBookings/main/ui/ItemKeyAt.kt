package com.fenleren.hotels.bookings_new.myBookings.main.ui

/**
 * Maps a lazy list index to the key of the item at that index.
 */
internal class ItemKeyAt<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    /**
     * The index must fall within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
