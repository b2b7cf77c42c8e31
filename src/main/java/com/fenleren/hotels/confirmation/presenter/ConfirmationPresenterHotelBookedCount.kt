/*
 * A suspending extension that asks quBitGuestCounterService to increase the booked count, using
 * only the hotel's code.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.Hotel

private suspend fun ConfirmationPresenter.increaseHotelBookedCount(hotel: Hotel) {
    quBitGuestCounterService.increaseHotelBookedCount(hotel.code)
}
