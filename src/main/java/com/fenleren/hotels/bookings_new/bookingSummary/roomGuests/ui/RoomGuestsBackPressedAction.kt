/*
 * Action that forwards each invocation straight to the supplied back-press callback.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal class RoomGuestsBackPressedAction(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() = onBackPressed()
}
