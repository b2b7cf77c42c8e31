/*
 * A suspending extension that forwards a booking to the presenter's quBitGuestCounterService for
 * tracking.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.Booking

internal suspend fun ConfirmationPresenter.trackBookingConfirmed(booking: Booking) {
    quBitGuestCounterService.trackBookingConfirmed(booking)
}
