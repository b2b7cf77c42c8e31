/*
 * Turns a room callback into a handler that forwards the room as a link-reservation-clicked event
 * to the supplied UI event handler.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.RoomBookingManagement

class OnLinkReservationAction(private val onUIEvent: (BookingSummaryUIEvent) -> Unit): (RoomBookingManagement) -> Unit{
    override fun invoke(room: RoomBookingManagement) {
        onUIEvent(BookingSummaryUIEvent.OnLinkReservationClicked(room))
    }
}
