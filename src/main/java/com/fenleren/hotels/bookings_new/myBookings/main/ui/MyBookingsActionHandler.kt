/*
 * Maps a tapped booking action to the matching event for the bound booking and sends it through
 * onUIEvent.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.bookings_new.ui.compose.compose.MyBookingsAction
import com.fenleren.hotels.common.domain.MyBooking

internal class MyBookingsActionHandler(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit, private val booking: MyBooking,
    private val openSheet: () -> Unit
) : (MyBookingsAction) -> Unit {
    override fun invoke(action: MyBookingsAction) {
        // Each branch yields an event for the shared send below, except branches that return
        // early.
        when (action) {
            MyBookingsAction.EXPLORE -> MyBookingsMainUIEvent.Explore(booking)
            MyBookingsAction.BENEFITS -> MyBookingsMainUIEvent.Benefits(booking)
            // Directions sends its own event and opens the sheet, then returns so the shared send
            // does not fire a second time.
            MyBookingsAction.DIRECTIONS -> {
                onUIEvent(MyBookingsMainUIEvent.Directions(booking))
                openSheet()
                return
            }

            MyBookingsAction.CONTACT_US -> MyBookingsMainUIEvent.ContactUs(booking)
            MyBookingsAction.MANAGE_MY_RESERVATION -> MyBookingsMainUIEvent.ManageMyReservation(booking)
            MyBookingsAction.REQUEST_INVOICE -> MyBookingsMainUIEvent.RequestInvoice(booking)
            else -> return
        }.let {
            onUIEvent(it)
        }
    }
}
