/*
 * Singleton handler that receives a MyBookingsAction and does nothing with it.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonOpen : Function1<MyBookingsAction, Unit> {
    override fun invoke(action: MyBookingsAction) {}
}
