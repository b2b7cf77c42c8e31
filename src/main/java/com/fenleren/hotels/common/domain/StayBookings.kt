/*
 * Holds one stay for booking: hotel, dates, occupancy, rate and whether its dates may change.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.confirmation.domain.model.CheckoutRate
import org.threeten.bp.LocalDate

data class StayBookings(
    val hotelCode: String,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
    val occupancy: CheckoutOccupancy,
    val rate: CheckoutRate,
    val ableToModifyDates: Boolean
)
