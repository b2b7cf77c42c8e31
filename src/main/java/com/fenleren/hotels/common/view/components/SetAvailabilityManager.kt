package com.fenleren.hotels.common.view.components

import com.fenleren.hotels.searchbar.calendar.view.decorator.DayAvailabilityManager
import org.threeten.bp.LocalDate

/**
 * Availability kept as a set of available days. While not enabled every day is available.
 */
class SetAvailabilityManager : DayAvailabilityManager {

    var isEnabled = false

    val availableDaysSet: MutableSet<LocalDate> = mutableSetOf()

    override var minimumNumberOfNights: Long = 1

    override var checkInDate: LocalDate? = null

    /**
     * With a check-in date, the last day of the run of available days that starts there;
     * otherwise the last available day. Null while not enabled.
     */
    override val lastAvailableDay: LocalDate?
        get() {
            if (!isEnabled) return null
            var day = checkInDate ?: return availableDaysSet.maxOrNull()
            while (availableDaysSet.contains(day.plusDays(1))) day = day.plusDays(1)
            return day
        }

    override fun isAvailable(day: LocalDate): Boolean = !isEnabled || day in availableDaysSet
}
