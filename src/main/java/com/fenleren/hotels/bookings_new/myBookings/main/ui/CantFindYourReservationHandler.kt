/*
 * Zero-argument callback that sends the fixed CantFindYourReservation event, which holds no
 * booking.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class CantFindYourReservationHandler(private val onUIEvent: (MyBookingsMainUIEvent) -> Unit) :
    () -> Unit {
    override fun invoke() = onUIEvent(MyBookingsMainUIEvent.CantFindYourReservation)
}
