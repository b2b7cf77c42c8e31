/*
 * Wraps a LocalDate as a calendar day, exposing its parts and comparisons, and builds days from
 * today, from year-month-day or from a date. As a data class, two days are equal when their dates
 * are.
 */
package com.fenleren.hotels.common.view.materialcalendarview

import org.threeten.bp.LocalDate

/**
 * One day of the calendar; months run from 1 to 12.
 */
data class CalendarDay(val date: LocalDate) {

    val year: Int get() = date.year

    val month: Int get() = date.monthValue

    val day: Int get() = date.dayOfMonth

    fun isBefore(other: CalendarDay): Boolean = date.isBefore(other.date)

    fun isAfter(other: CalendarDay): Boolean = date.isAfter(other.date)

    /**
     * Both bounds are inclusive and a null bound is open: with min equal to this day,
     * min.isAfter(this) is false, so the day is in range.
     */
    fun isInRange(min: CalendarDay?, max: CalendarDay?): Boolean =
        !(min != null && min.isAfter(this)) && !(max != null && max.isBefore(this))

    companion object {
        @JvmStatic
        fun today(): CalendarDay = from(LocalDate.now())

        @JvmStatic
        fun from(year: Int, month: Int, day: Int): CalendarDay = CalendarDay(LocalDate.of(year, month, day))

        @JvmStatic
        fun from(date: LocalDate): CalendarDay = CalendarDay(date)
    }
}
