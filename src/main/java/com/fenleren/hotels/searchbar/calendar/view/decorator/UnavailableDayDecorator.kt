/*
 * Marks calendar days that cannot be picked by greying their text and striking it through. Once a
 * check-in date is set, a day is marked if it falls before check-in or beyond the allowed range.
 * Before that, a day is marked only when the manager reports it unavailable and not available
 * within a range.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade

class UnavailableDayDecorator(private val dayAvailabilityManager: DayAvailabilityManager) :
    DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val checkInDate = dayAvailabilityManager.checkInDate
        return if (checkInDate != null) {
            day.date.isBefore(checkInDate) || !isInAvailableRange(day)
        } else {
            dayAvailabilityManager.isUnavailable(day) &&
                !dayAvailabilityManager.availableDayInRange(day)
        }
    }

    private fun isInAvailableRange(day: CalendarDay): Boolean {
        return with(dayAvailabilityManager) {
            lastAvailableDay?.let {
                // For example, with a last available day of the 10th and two minimum nights, the
                // 12th stays selectable and the 13th onward is marked. With no last available day,
                // every day counts as in range.
                !day.date.isAfter(it.plusDays(minimumNumberOfNights.toLong()))
            } ?: true
        }
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.GRAY))
        view.addSpan(StrikethroughSpan())
    }
}
