/*
 * Copies an opening-hour period range field for field into the domain PeriodRange, where only
 * start is required.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.bookings_new.myBookings.explore.domain.PeriodRange

data class OpeningHourPeriodRangeDTO(
    val start: String,
    val end: String?,
    val prep: String?
) {
    fun toDomain() = PeriodRange(
        start = start,
        end = end,
        prep = prep
    )
}
