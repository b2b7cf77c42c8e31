package com.fenleren.hotels.data.cache

import org.threeten.bp.LocalDate

interface DatesCacheRequest {
    val requestStart: LocalDate
    /**
     * Default spans 62 days, while contains needs only 31, so a stored range serves requests
     * starting up to 31 days later.
     */
    val requestEnd: LocalDate get() = requestStart.plusDays(62)
    val requestRange: ClosedRange<LocalDate> get() = requestStart..requestEnd
    /**
     * False makes DatesCache clear everything on get.
     */
    fun isEquivalent(other: DatesCacheRequest?): Boolean

    // True when the range starts no later than the request start and covers the following 31 days.
    fun contains(range: ClosedRange<LocalDate>?): Boolean =
        range != null && requestStart >= range.start && requestStart.plusDays(31) <= range.endInclusive
}
