/*
 * Opening-hours entry whose type, period and hour range are each optional.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.domain

data class OpeningHoursExtended(
        val type: String?,
        val periodRange: PeriodRange?,
        val hourRange: HourRange?
)
