package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.material3.SelectableDates

/**
 * Price fields default to 0f and false, so days without pricing can leave them out.
 */
data class DSCalendarDayState(
    val startDateSelected: Boolean,
    val endDateSelected: Boolean,
    val dateInMillis: Long,
    val month: CalendarMonth,
    val isToday: Boolean,
    val inRange: Boolean,
    val selectableDates: SelectableDates,
    val dayContentDescription: String?,
    val formattedDateDescription: String,
    val dayNumber: Int,
    val price: Float = 0f,
    val showPrice: Boolean = false,
    val showPriceDiscount: Boolean = false
)
