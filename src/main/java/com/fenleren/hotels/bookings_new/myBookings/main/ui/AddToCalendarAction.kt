/*
 * Callback that sends the booking of an Actions sheet as an AddToCalendar event.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class AddToCalendarAction(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val sheet: MyBookingsMainSheet
) : () -> Unit {
    /**
     * The sheet must be Actions, or the cast throws ClassCastException.
     */
    override fun invoke() =
        onUIEvent(MyBookingsMainUIEvent.AddToCalendar((sheet as MyBookingsMainSheet.Actions).booking))
}
