/*
 * Collects pager page indices and reports each one as a Tab event, so that changing pages updates
 * the selected category.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectionCollector<T>(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
) : FlowCollector<Int> {
    // Maps the pager page index to its booking category tab
    override suspend fun emit(index: Int) {
        // Index 1, and any index other than 0 or 2, maps to PAST.
        when (index) {
            0 -> BookingCategoryModel.ACTIVE
            2 -> BookingCategoryModel.CANCELLED
            else -> BookingCategoryModel.PAST
        }.let {
            onUIEvent(MyBookingsMainUIEvent.Tab(it))
        }
    }
}
