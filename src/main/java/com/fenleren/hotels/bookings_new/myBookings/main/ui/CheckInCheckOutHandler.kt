/*
 * Turns a URL passed by the caller into a CheckInCheckOut event, pairing it with the booking bound
 * at construction.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking

internal class CheckInCheckOutHandler(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit, private val booking: MyBooking
) : (String) -> Unit {
    override fun invoke(url: String) = onUIEvent(MyBookingsMainUIEvent.CheckInCheckOut(url, booking))
}
