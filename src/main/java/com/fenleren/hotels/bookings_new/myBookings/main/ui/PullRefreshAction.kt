/*
 * When invoked, sends the Refresh UI event through onUIEvent and holds no other state.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class PullRefreshAction(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUIEvent(MyBookingsMainUIEvent.Refresh)
    }
}
