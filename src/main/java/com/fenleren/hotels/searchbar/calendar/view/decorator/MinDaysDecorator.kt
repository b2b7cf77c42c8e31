/*
 * Greys out the days right after checkDay that would give a stay shorter than minDays, and makes
 * them unclickable. With checkDay null, nothing is decorated.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade

class MinDaysDecorator : DayViewDecorator {
    var checkDay: CalendarDay? = null
    var minDays: Long = 1

    // Days after the check day that fall within the minimum stay
    override fun shouldDecorate(day: CalendarDay): Boolean {
        // With checkDay the 10th and minDays 3, the 11th and 12th match but the 13th does not.
        // With minDays 1, no day matches.
        checkDay?.date?.let { checkDayLocalDate ->
            return day.date.let { dayLocalDate ->
                (dayLocalDate.isAfter(checkDayLocalDate) && dayLocalDate < checkDayLocalDate.plusDays(minDays))
            }
        } ?: return false
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.GRAY))
        view.setUnclickabe(true)
    }

}
