/*
 * Singleton MyBookingsAction handler that drops each action it receives without reacting.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoAvailableOpen : Function1<MyBookingsAction, Unit> {
    override fun invoke(action: MyBookingsAction) {}
}
