/*
 * Sends each analytics event to every registered AnalyticsService, in list order, so callers
 * report an event once whatever backends are configured. Beyond the tracker list it holds no
 * state.
 */
package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel

/**
 * With the default empty list, every track call does nothing. Trackers run one after another on
 * the caller's thread. If one throws, the loop stops, so later trackers miss that event.
 */
class AnalyticsManager(
    private val trackers: List<AnalyticsService> = ArrayList()
) {

    fun trackSearch(search: String) {
        trackers.forEach { it.trackSearch(search) }
    }

    fun trackSignUp(method: SignupMethod) {
        trackers.forEach { it.trackSignUp(method) }
    }

    fun trackLogin() {
        trackers.forEach { it.trackLogin() }
    }

    fun trackCheckout(hotelCode: String, hotelName: String, eventData: AnalyticsCommonEventData) {
        trackers.forEach { it.trackCheckout(hotelCode, hotelName, eventData) }
    }

    fun trackHotelOverview(hotelCode: String, eventData: AnalyticsCommonEventData) {
        trackers.forEach { it.trackHotelOverview(hotelCode, eventData) }
    }

    fun trackRoomDisplay(hotelCode: String) {
        trackers.forEach { it.trackRoomDisplay(hotelCode) }
    }

    fun trackSearchResults(ids: List<String>) {
        trackers.forEach { it.trackSearchResults(ids) }
    }

    /**
     * The booking, hotel, rate and event data are passed to each tracker unchanged.
     */
    fun trackConfirmation(
        booking: Booking, hotel: Hotel, exchangeRateUsd: Double, eventData: AnalyticsCommonEventData
    ) {
        trackers.forEach { it.trackConfirmation(booking, hotel, exchangeRateUsd, eventData) }
    }
}
