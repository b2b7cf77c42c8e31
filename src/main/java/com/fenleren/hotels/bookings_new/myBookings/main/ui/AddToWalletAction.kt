/*
 * Callback that sends the booking of an Actions sheet as an AddToWallet event.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

internal class AddToWalletAction(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val sheet: MyBookingsMainSheet
) : () -> Unit {
    /**
     * The sheet must be Actions, or the cast throws ClassCastException.
     */
    override fun invoke() =
        onUIEvent(MyBookingsMainUIEvent.AddToWallet((sheet as MyBookingsMainSheet.Actions).booking))
}
