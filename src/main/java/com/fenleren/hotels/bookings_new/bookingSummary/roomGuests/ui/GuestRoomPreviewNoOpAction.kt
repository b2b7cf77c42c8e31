/*
 * No-argument action object whose invocation does nothing at all.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.ui

internal object GuestRoomPreviewNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
