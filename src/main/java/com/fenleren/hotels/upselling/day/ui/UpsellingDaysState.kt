/*
 * Holds upselling day UI state: the check-in and check-out dates and times, the candidate days and
 * the current selection.
 */
package com.fenleren.hotels.upselling.day.ui

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The date and time defaults read the current clock when each instance is built.
 */
data class UpsellingDaysState(
    val dateCheckIn: LocalDate = LocalDate.now(),
    val dateCheckOut: LocalDate = LocalDate.now(),
    val timeCheckIn: LocalTime = LocalTime.now(),
    val timeCheckOut: LocalTime = LocalTime.now(),
    val listDays: List<LocalDate> = emptyList(),
    val isSelectedAll: Boolean = false,
    val selectedDays: List<LocalDate>? = null,
    val isSingleDateSelection: Boolean = true,
)
