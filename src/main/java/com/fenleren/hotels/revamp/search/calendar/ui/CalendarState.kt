/*
 * Calendar screen state: dates in epoch milliseconds, null when unset, plus an optional error.
 */
package com.fenleren.hotels.revamp.search.calendar.ui

import com.fenleren.hotels.domain.exception.DomainException

data class CalendarState(
    val checkInDate: Long? = null,
    val checkOutDate: Long? = null,
    val minDate: Long? = null,
    val error: DomainException? = null
)
