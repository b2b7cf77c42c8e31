package com.fenleren.hotels.common.view.materialcalendarview

import org.threeten.bp.temporal.ChronoUnit

/**
 * Maps the pages of the calendar to their first days.
 */
interface DateRangeIndex {
    val count: Int

    fun indexOf(day: CalendarDay): Int

    fun getItem(position: Int): CalendarDay
}

/**
 * One page per month from the month of [min] to the month of [max].
 */
class Monthly(min: CalendarDay?, max: CalendarDay?) : DateRangeIndex {
    private val first = (min ?: CalendarDay.today()).date.withDayOfMonth(1)
    private val last = (max ?: CalendarDay.today()).date.withDayOfMonth(1)

    override val count: Int = ChronoUnit.MONTHS.between(first, last).toInt() + 1

    override fun indexOf(day: CalendarDay): Int =
        ChronoUnit.MONTHS.between(first, day.date.withDayOfMonth(1)).toInt()

    override fun getItem(position: Int): CalendarDay = CalendarDay.from(first.plusMonths(position.toLong()))
}
