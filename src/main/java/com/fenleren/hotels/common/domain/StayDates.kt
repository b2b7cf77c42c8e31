/*
 * Holds check-in and check-out dates and computes numberOfNights from them with daysUntil on every
 * read.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.extensions.daysUntil
import org.threeten.bp.LocalDate

data class StayDates(
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate
) {
    val numberOfNights: Int
        get() = checkInDate.daysUntil(checkOutDate)
}
