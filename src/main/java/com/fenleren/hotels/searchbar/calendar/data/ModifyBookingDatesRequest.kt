/*
 * Pairs a booking id with the new dates to apply to that booking.
 */
package com.fenleren.hotels.searchbar.calendar.data

import com.fenleren.hotels.common.domain.ModifyBookingDates

data class ModifyBookingDatesRequest(
        val bookingId: String,
        val modifyDates: ModifyBookingDates
)
