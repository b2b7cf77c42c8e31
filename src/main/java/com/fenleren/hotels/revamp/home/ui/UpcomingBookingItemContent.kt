/*
 * Renders the booking at items[index] in a lazy list item and passes the click callback through
 * unchanged.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class UpcomingBookingItemContent(
    private val items: List<UpcomingBookingUIModel>,
    private val bookings: List<UpcomingBookingUIModel>,
    private val onBookingClicked: (UpcomingBookingUIModel) -> Unit
) {

    /**
     * The size of bookings, not items, decides the width: exactly one booking fills the parent
     * width, and any other count gives 0.85 of it.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) =
        UpcomingBooking(
            items[index],
            Modifier.fillParentMaxWidth(if (bookings.size == 1) 1f else .85f),
            onBookingClicked
        )

}
