/*
 * Turns a special-requests click into a navigation event that carries the room index fixed when
 * the action was created.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

class NavigateSpecialRequestsAction(
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
    private val index: Int
): (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onUIEvent(BookingSummaryUIEvent.NavigateSpecialRequests(index))
    }
}
