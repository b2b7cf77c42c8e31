/*
 * Maps a list index to the key of items[index]; an out-of-range index throws.
 */
package com.fenleren.hotels.revamp.home.ui

internal class UpcomingBookingKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<UpcomingBookingUIModel>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])

}
