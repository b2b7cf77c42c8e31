/*
 * A suspending extension that delegates directly to the presenter's
 * getPreferencesAndTrackAnalytics with the same booking, hotel and exchange rates, and adds no
 * logic of its own.
 */
package com.fenleren.hotels.confirmation.presenter

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel

private suspend fun ConfirmationPresenter.trackPreferencesAndAnalytics(booking: Booking, hotel: Hotel, exchangeRates: List<ExchangeRate>) {
    getPreferencesAndTrackAnalytics(booking, hotel, exchangeRates)
}
