/*
 * Decides whether a hotel's viewed counter may rise, and records when it did.
 */
package com.fenleren.hotels.qubit.domain

interface QuBitGuestCounterTrackingRepository {

    fun hotelViewedCounterIncreased(hotelCode: String)

    fun shouldIncreaseHotelViewedCounter(hotelCode: String): Boolean
}
