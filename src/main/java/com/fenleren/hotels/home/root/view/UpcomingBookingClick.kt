package com.fenleren.hotels.home.root.view

import androidx.compose.runtime.MutableState

class UpcomingBookingClick(
    private val hasUpcomingBooking: Boolean,
    private val goToFutureBookings: () -> Unit,
    private val upcomingButtonExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // First tap expands the card when there is an upcoming booking; otherwise navigate
        if (hasUpcomingBooking && upcomingButtonExpanded.value.not()) {
            upcomingButtonExpanded.value = true
        } else {
            // Reached on the second tap once the card is expanded, or on every tap when there is
            // no upcoming booking.
            goToFutureBookings()
        }
    }
}
