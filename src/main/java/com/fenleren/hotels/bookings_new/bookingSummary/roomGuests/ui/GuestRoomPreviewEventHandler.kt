/*
 * Event handler object that ignores every RoomGuestsUIEvent it receives.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal object GuestRoomPreviewEventHandler : (RoomGuestsUIEvent) -> Unit {
    override fun invoke(event: RoomGuestsUIEvent) {
        // no-op
    }
}
