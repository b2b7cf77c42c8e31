/*
 * Sends a tracking event through the QuBit SDK's EventTracker when a booking is confirmed.
 */
package com.fenleren.hotels.qubit.data

import com.qubit.android.sdk.api.tracker.EventTracker
import com.qubit.android.sdk.api.tracker.event.QBEvents
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.qubit.domain.QuBitEventRepository

class QuBitSdkEventRepository(
    private val tracker: EventTracker,
) : QuBitEventRepository {

    override suspend fun trackBookingConfirmed(booking: Booking) {
        // Wraps the booking in PackageTransactionSummary and builds the event under the
        // trPackageTransactionSummary type.
        val event = QBEvents.fromObject("trPackageTransactionSummary", PackageTransactionSummary(booking))
        // The function suspends only if sendEvent does.
        tracker.sendEvent(event)
    }
}
