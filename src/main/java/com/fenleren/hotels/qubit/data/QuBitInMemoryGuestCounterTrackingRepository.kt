/*
 * Keeps the hotel codes whose viewed counter has already been increased, held only in memory.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.qubit.domain.QuBitGuestCounterTrackingRepository

class QuBitInMemoryGuestCounterTrackingRepository : QuBitGuestCounterTrackingRepository {

    /**
     * A set, so recording the same hotel twice has no further effect.
     */
    private val hotelCodes = mutableSetOf<String>()

    /**
     * True until hotelViewedCounterIncreased records this code.
     */
    override fun shouldIncreaseHotelViewedCounter(hotelCode: String): Boolean = hotelCodes.contains(hotelCode).not()

    override fun hotelViewedCounterIncreased(hotelCode: String) {
        hotelCodes.add(hotelCode)
    }
}
