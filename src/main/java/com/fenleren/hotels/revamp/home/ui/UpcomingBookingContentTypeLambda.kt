/*
 * Maps a list index to the content type of items[index]; an out-of-range index throws.
 */
package com.fenleren.hotels.revamp.home.ui

internal class UpcomingBookingContentTypeLambda(
    private val contentType: (Any) -> Any,
    private val items: List<UpcomingBookingUIModel>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = contentType(items[index])

}
