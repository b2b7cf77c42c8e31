/*
 * Body for the date change call: main guest, check-in and check-out dates as strings, room
 * reservation ids and a commit flag.
 */
package com.fenleren.hotels.data.api.booking.management.request

import com.fenleren.hotels.data.api.booking.dto.GuestDTO

data class ModifyBookingDatesRequest(
    val mainGuest: GuestDTO,
    val checkInDate: String,
    val checkOutDate: String,
    val commit: Boolean,
    val roomReservationIds: List<String>,
)
