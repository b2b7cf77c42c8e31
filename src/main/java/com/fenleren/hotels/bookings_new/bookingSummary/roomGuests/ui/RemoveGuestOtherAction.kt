/*
 * Action bound to one guest card; invoking it sends RoomGuestsUIEvent.Remove carrying that same
 * card.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal class RemoveGuestOtherAction(
    private val onUIEvent: (RoomGuestsUIEvent) -> Unit,
    private val guestInfo: GuestCardInfo,
) : () -> Unit {
    override fun invoke() = onUIEvent(RoomGuestsUIEvent.Remove(guestInfo))
}
