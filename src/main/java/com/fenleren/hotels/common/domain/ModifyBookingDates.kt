/*
 * Carries a main guest, new stay dates, a commit flag and optional room reservation ids.
 */
package com.fenleren.hotels.common.domain

import org.threeten.bp.LocalDate

data class ModifyBookingDates(
    val mainGuest: Guest,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val commit: Boolean,
    val roomReservationIds: List<String> = emptyList()
)
