/*
 * Turns a room callback into a handler that wraps the room in a see-room-details event and passes
 * it to the supplied handler.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.RoomBookingManagement

class SeeRoomDetailsAction(private val onUIEvent: (BookingSummaryUIEvent) -> Unit): (RoomBookingManagement) -> Unit {
    override fun invoke(room: RoomBookingManagement) {
        onUIEvent(BookingSummaryUIEvent.SeeRoomDetails(room))
    }
}
