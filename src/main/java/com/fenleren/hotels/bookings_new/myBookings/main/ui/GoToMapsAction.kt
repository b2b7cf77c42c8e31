/*
 * Callback that sends the booking of a Directions sheet as a GoToMaps event.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class GoToMapsAction(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val sheet: MyBookingsMainSheet
) : () -> Unit {
    /**
     * The sheet must be Directions, or the cast throws ClassCastException.
     */
    override fun invoke() =
        onUIEvent(MyBookingsMainUIEvent.GoToMaps((sheet as MyBookingsMainSheet.Directions).booking))
}
