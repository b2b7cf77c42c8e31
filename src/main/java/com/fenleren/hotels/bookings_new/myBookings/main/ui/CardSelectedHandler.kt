/*
 * Wraps a booking as a (MyBooking) -> Unit callback that sends CardSelected, always with the
 * booking given at construction.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking

internal class CardSelectedHandler(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit, private val booking: MyBooking
) : (MyBooking) -> Unit {
    override fun invoke(clickedBooking: MyBooking) = onUIEvent(MyBookingsMainUIEvent.CardSelected(booking))
}
