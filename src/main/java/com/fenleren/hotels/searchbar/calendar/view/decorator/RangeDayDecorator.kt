/*
 * Marks every day held in the public set with the given drawable and black text. The class never
 * changes set itself, so which days are marked depends entirely on what other code puts there.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade

class RangeDayDecorator(private val drawable: Drawable) : DayViewDecorator {

    val set: MutableSet<CalendarDay> = mutableSetOf()

    override fun shouldDecorate(day: CalendarDay): Boolean =
        set.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(drawable)
        view.addSpan(ForegroundColorSpan(Color.BLACK))
    }
}
