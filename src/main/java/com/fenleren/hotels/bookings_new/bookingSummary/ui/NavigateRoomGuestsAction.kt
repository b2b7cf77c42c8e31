package com.fenleren.hotels.bookings_new.bookingSummary.ui

internal class NavigateRoomGuestsAction(
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
    private val index: Int,
) : (Int) -> Unit {
    /**
     * The argument selectedIndex is ignored. The event always uses the constructor's index.
     */
    override fun invoke(selectedIndex: Int) {
        onUIEvent(BookingSummaryUIEvent.NavigateRoomGuests(roomIndex = index))
    }
}
