/*
 * Highlights a single calendar day, checkDay, with a selection drawable and bold white text; while
 * checkDay is null, no day matches.
 */
package com.fenleren.hotels.searchbar.calendar.view.decorator

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import com.fenleren.hotels.common.view.materialcalendarview.DayViewDecorator
import com.fenleren.hotels.common.view.materialcalendarview.DayViewFacade

class CheckDecorator(private val getDrawable: () -> Drawable): DayViewDecorator {
    /**
     * PriceDecorator also calls shouldDecorate on this decorator, so the same day's price text
     * turns white.
     */
    var checkDay: CalendarDay? = null

    override fun shouldDecorate(day: CalendarDay): Boolean =
        day == checkDay

    override fun decorate(view: DayViewFacade) {
        // The drawable is fetched through the supplied function on every decorate call rather than
        // stored once.
        view.setSelectionDrawable(getDrawable())
        view.addSpan(ForegroundColorSpan(Color.WHITE))
        view.addSpan(StyleSpan(Typeface.BOLD))
    }
}
