/*
 * Sets out the events that a tracking backend must accept. AnalyticsManager calls the matching
 * method on each registered implementation and passes along exactly the arguments it received.
 */
package com.fenleren.hotels.common.analytics

import com.fenleren.hotels.common.analytics.firebase.SignupMethod
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel

/**
 * Interface to create a new Analytics service.
 */
interface AnalyticsService {
    fun trackSearch(search: String)
    fun trackSignUp(method: SignupMethod)
    fun trackLogin()
    /**
     * Checkout and hotel overview both carry the shared AnalyticsCommonEventData alongside their
     * hotel identifiers.
     */
    fun trackCheckout(hotelCode: String, hotelName: String, eventData: AnalyticsCommonEventData)
    fun trackHotelOverview(hotelCode: String, eventData: AnalyticsCommonEventData)
    fun trackRoomDisplay(hotelCode: String)
    fun trackSearchResults(ids: List<String>)
    fun trackConfirmation(
        booking: Booking,
        hotel: Hotel,
        exchangeRateUsd: Double,
        eventData: AnalyticsCommonEventData
    )
}
