/*
 * Describes which dates can be booked. Both CalendarDay overloads reduce to the LocalDate
 * isAvailable, and availableDayInRange looks back over the minimum stay.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate

interface DayAvailabilityManager {
    val minimumNumberOfNights: Long
    val lastAvailableDay: LocalDate?
    val checkInDate: LocalDate?

    fun isAvailable(day: CalendarDay): Boolean = isAvailable(day.date)
    fun isUnavailable(day: CalendarDay): Boolean = !isAvailable(day)
    fun isAvailable(day: LocalDate): Boolean
    fun isUnavailable(day: LocalDate) = !isAvailable(day)

    // True when any of the minimum-stay nights before the given day is available
    fun availableDayInRange(day: CalendarDay): Boolean =
        (1..minimumNumberOfNights)
            .map {
                // With minimumNumberOfNights 3 and day the 10th, the 9th, 8th and 7th are checked.
                // A value below 1 gives an empty range and so false.
                day.date.minusDays(it)
            }
            .any {
                isAvailable(it)
            }
}
