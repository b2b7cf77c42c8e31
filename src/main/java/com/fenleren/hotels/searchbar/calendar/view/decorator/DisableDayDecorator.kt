/*
 * Greys out a day only while no check-in date is set, and only if the day is unavailable while at
 * least one of the minimum-stay nights before it is available.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade

class DisableDayDecorator(
    private val dayAvailabilityManager: DayAvailabilityManager
) : DayViewDecorator {

    /**
     * The && chain stops early, so the range scan runs only for unavailable days with no check-in.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean =
        dayAvailabilityManager.checkInDate == null &&
                dayAvailabilityManager.isUnavailable(day) &&
                dayAvailabilityManager.availableDayInRange(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.GRAY))
    }
}
