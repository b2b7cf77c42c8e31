/*
 * Singleton handler that takes a MyBookingsAction and ignores it, doing nothing.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoLoadingOpen : Function1<MyBookingsAction, Unit> {
    override fun invoke(action: MyBookingsAction) {}
}
