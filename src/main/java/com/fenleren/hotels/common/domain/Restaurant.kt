/*
 * Describes a restaurant and builds its displayable opening-hours lines. The extended entries are
 * used when any exist; otherwise it falls back to the plain list, or to an empty list when that is
 * null.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.bookings_new.myBookings.explore.domain.OpeningHoursExtended

data class Restaurant(
    val code: String?,
    val image: ExternalImage?,
    val name: String?,
    val description: String?,
    val openingHours: List<String>?,
    val openingHoursExtended: List<OpeningHoursExtended>?,
) {
    fun getRestaurantHours(): List<String> {
        return if (openingHoursExtended.isNullOrEmpty()) openingHours ?: emptyList()
        else {
            openingHoursExtended.map { extendedTimeDetails ->
                val type = extendedTimeDetails.type?.plus(": ") ?: ""
                val period = extendedTimeDetails.periodRange?.start?.plus(" ") ?: ""
                val startHour = extendedTimeDetails.hourRange?.start?.plus(" - ") ?: ""
                val endHour = extendedTimeDetails.hourRange?.end ?: ""

                // Missing parts are dropped together with their separators, e.g. type "Lunch", no
                // period and hours 12:00 to 15:00 give "Lunch: 12:00 - 15:00".
                type + period + startHour + endHour
            }
        }
    }
}
