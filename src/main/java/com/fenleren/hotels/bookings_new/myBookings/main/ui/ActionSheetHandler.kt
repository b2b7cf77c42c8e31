/*
 * Sends an Action event for the bound booking and then opens a sheet, so the event goes out before
 * the sheet appears.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import com.fenleren.hotels.common.domain.MyBooking

internal class ActionSheetHandler(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit, private val booking: MyBooking,
    private val openSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onUIEvent(MyBookingsMainUIEvent.Action(booking))
        openSheet()
    }
}
