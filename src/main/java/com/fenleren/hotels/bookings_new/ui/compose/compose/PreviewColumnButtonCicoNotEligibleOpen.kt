/*
 * Singleton MyBookingsAction callback with an empty body; every action passed is discarded.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

internal object PreviewColumnButtonCicoNotEligibleOpen : Function1<MyBookingsAction, Unit> {
    override fun invoke(action: MyBookingsAction) {}
}
