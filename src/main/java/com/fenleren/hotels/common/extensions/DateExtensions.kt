/*
 * Extension and top-level helpers for date formatting, day arithmetic, date ranges and countdown
 * flows, built on the ThreeTen backport with some java.util.Calendar bridging. Each receiver-style
 * function has a @JvmName top-level twin that only delegates, giving Java callers a static
 * overload.
 */
package com.fenleren.hotels.common.extensions

import com.fenleren.hotels.common.view.materialcalendarview.CalendarDay
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * A new formatter is built on every call, and an invalid pattern makes ofPattern throw
 * IllegalArgumentException.
 */
fun LocalDate.formatPattern(pattern: String): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return this.format(formatter)
}

@JvmName("formatPatternOf")
fun formatPattern(date: LocalDate, pattern: String): String = date.formatPattern(pattern)

fun LocalDateTime.formatPattern(pattern: String): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return this.format(formatter)
}

@JvmName("formatPatternOf")
fun formatPattern(date: LocalDateTime, pattern: String): String = date.formatPattern(pattern)

fun LocalTime.formatPattern(pattern: String): String {
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return this.format(formatter)
}

@JvmName("formatPatternOf")
fun formatPattern(date: LocalTime, pattern: String): String = date.formatPattern(pattern)

/**
 * Counts from today's date, so a past date gives a negative number and today gives 0.
 */
fun LocalDate.daysLeft(): Int {
    val now = LocalDate.now()
    return now.daysUntil(this)
}

@JvmName("daysLeftTo")
fun daysLeft(date: LocalDate): Int = date.daysLeft()

/**
 * Both ends are exclusive, so a date equal to from or to returns false.
 */
fun LocalDate.isBetween(from: LocalDate, to: LocalDate): Boolean {
    return this.isAfter(from) && this.isBefore(to)
}

/**
 * The receiver is epoch milliseconds, so the result is positive when that instant lies in the
 * future.
 */
fun Long.diffInMillisWithNow(): Long {
    val currentTime = Calendar.getInstance().timeInMillis
    return this - currentTime
}

/**
 * Counts whole days, with a negative result when to is earlier, then narrows the Long to Int.
 */
fun LocalDate.daysUntil(to: LocalDate): Int {
    return ChronoUnit.DAYS.between(this, to).toInt()
}

@JvmName("daysBetween")
fun daysUntil(start: LocalDate, end: LocalDate): Int = start.daysUntil(end)

fun LocalDate.plusDays(days: Int): LocalDate {
    return this.plusDays(days.toLong())
}

fun LocalDateTime.plusDays(days: Int): LocalDateTime {
    return this.plusDays(days.toLong())
}

/**
 * Dates run from start to endInclusive, both included, so Jan 30..Feb 1 yields three dates: Jan
 * 30, Jan 31, Feb 1.
 */
fun ClosedRange<LocalDate>.toList(): List<LocalDate> {
    if (this.start.isAfter(this.endInclusive)) {
        return emptyList()
    }
    return MutableList(start.daysUntil(endInclusive) + 1) {
        this.start.plusDays(it)
    }
}

fun ClosedRange<LocalDate>.toSet(): Set<LocalDate> {
    return this.toList().toSet()
}

operator fun ClosedRange<LocalDate>.plus(days: Int): ClosedRange<LocalDate> {
    return start.plusDays(days.toLong())..endInclusive.plusDays(days.toLong())
}

/**
 * The result spans any gap between the ranges, so 1..3 joined with 10..12 gives 1..12, covering
 * days 4 to 9 as well.
 */
fun ClosedRange<LocalDate>.union(range: ClosedRange<LocalDate>?): ClosedRange<LocalDate> {
    if (range == null) return this
    return (minOf(this.start, range.start)..maxOf(this.endInclusive, range.endInclusive))
}

operator fun CalendarDay.compareTo(other: CalendarDay): Int {
    return this.date.compareTo(other.date)
}

// Emits the remaining step units until this time, one value per delay, starting with the full amount.
fun LocalDateTime.countDown(
    from: LocalDateTime = LocalDateTime.now(),
    stepUnit: ChronoUnit = ChronoUnit.MINUTES,
    delayMillis: Long = stepUnit.duration.toMillis()
): Flow<Long> {
    // Example: from 10:00:30 to 10:03:00 in minutes truncates to 2, so 2 is emitted at once, then
    // 1 and 0 follow after one delay each. A past target makes the range empty, so only the
    // negative start value is emitted. Conflate lets a slow collector skip stale values.
    val startTime = from.until(this, stepUnit)
    return (startTime - 1 downTo 0).asFlow()
        .onEach { delay(delayMillis) }
        .onStart { emit(startTime) }
        .conflate()
}

fun LocalDate.countDown(
    from: LocalDateTime = LocalDateTime.now(),
    stepUnit: ChronoUnit = ChronoUnit.MINUTES,
    delayMillis: Long = stepUnit.duration.toMillis()
): Flow<Long> {
    // Counts down to midnight at the start of this date.
    val startTime = from.until(this.atStartOfDay(), stepUnit)
    return (startTime - 1 downTo 0).asFlow()
        .onEach { delay(delayMillis) }
        .onStart { emit(startTime) }
        .conflate()
}

const val CHECKIN_DEFAULT_HOUR = 15
const val CHECKIN_DEFAULT_MINUTE = 0

const val CHECKOUT_DEFAULT_HOUR = 11
const val CHECKOUT_DEFAULT_MINUTE = 0

/**
 * month.ordinal is zero-based, as Calendar months are. A null time falls back to the checkout
 * defaults, and set leaves seconds and milliseconds unchanged.
 */
fun Calendar.setup(localDate: LocalDate, localTime: LocalTime?) {
    set(
        localDate.year,
        localDate.month.ordinal,
        localDate.dayOfMonth,
        localTime?.hour ?: CHECKOUT_DEFAULT_HOUR,
        localTime?.minute ?: CHECKOUT_DEFAULT_MINUTE
    )
}
