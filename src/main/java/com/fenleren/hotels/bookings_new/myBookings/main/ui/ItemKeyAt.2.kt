package com.fenleren.hotels.bookings_new.myBookings.main.ui

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Index must be within items; an index out of range throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
