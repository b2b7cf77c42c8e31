/*
 * Copies an opening-hour time range into the domain HourRange, where start is required and end may
 * be null.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.bookings_new.myBookings.explore.domain.HourRange

data class OpeningHourTimeRangeDTO(
    val start: String,
    val end: String?
) {
    fun toDomain() = HourRange(
        start = start,
        end = end
    )
}
