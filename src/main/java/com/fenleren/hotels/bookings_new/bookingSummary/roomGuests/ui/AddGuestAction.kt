/*
 * Wraps a UI-event callback as a no-argument action that sends RoomGuestsUIEvent.AddGuest.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal class AddGuestAction(
    private val onUIEvent: (RoomGuestsUIEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onUIEvent(RoomGuestsUIEvent.AddGuest)
}
