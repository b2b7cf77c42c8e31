package com.fenleren.hotels.common.view.materialcalendarview.format

import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay

/**
 * Text of a day cell.
 */
fun interface DayFormatter {
    fun format(day: CalendarDay): String

    companion object {
        /** The day of the month as a number. */
        @JvmField
        val DEFAULT = DayFormatter { it.day.toString() }
    }
}
