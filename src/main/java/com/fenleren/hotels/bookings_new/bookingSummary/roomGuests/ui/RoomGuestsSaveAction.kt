/*
 * Action that sends RoomGuestsUIEvent.Save through the supplied UI-event callback on invocation.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal class RoomGuestsSaveAction(
    private val onUIEvent: (RoomGuestsUIEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onUIEvent(RoomGuestsUIEvent.Save)
}
