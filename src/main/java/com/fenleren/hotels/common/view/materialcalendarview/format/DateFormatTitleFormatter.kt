/*
 * Formats a day's date as a page title; the default pattern gives the full standalone month name
 * and the year in the device language.
 */
package com.fenleren.hotels.common.view.materialcalendarview.format

import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

/**
 * Title of a month page, e.g. "March 2027".
 */
class DateFormatTitleFormatter(
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())
) {
    fun format(day: CalendarDay): CharSequence = formatter.format(day.date)
}
