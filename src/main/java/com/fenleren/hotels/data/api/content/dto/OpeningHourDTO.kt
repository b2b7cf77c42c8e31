/*
 * Carries one opening-hour entry and converts it, along with its nested period and hour ranges,
 * into OpeningHoursExtended.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.bookings_new.myBookings.explore.domain.OpeningHoursExtended

data class OpeningHourDTO(
    val type: String?,
    val periodRange: OpeningHourPeriodRangeDTO?,
    val hourRange: OpeningHourTimeRangeDTO?
) {
    /**
     * A missing nested range stays null instead of being converted.
     */
    fun toDomain() = OpeningHoursExtended(
        type = type,
        periodRange = periodRange?.toDomain(),
        hourRange = hourRange?.toDomain()
    )
}
