/*
 * Declares a suspending hook for reporting a confirmed booking as an event.
 */
package com.fenleren.hotels.qubit.domain

import com.fenleren.hotels.common.domain.Booking

interface QuBitEventRepository {

    suspend fun trackBookingConfirmed(booking: Booking)

}
