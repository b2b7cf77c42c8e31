/*
 * Describes one day cell of the calendar: which month it belongs to, its UTC time, whether it is
 * selected, is today or is in range, what a screen reader should say, and an optional price. The
 * primary constructor is filled by Month for every day it lays out. The secondary constructor maps
 * the field names used by search bar previews onto the same state. DSCalendarDay reads the result
 * to draw the cell and to decide whether the day can be tapped.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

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
) {
    /** The day in the terms of the search bar previews: [date] in [firstDay], [label] read out; [currency] is not shown. */
    constructor(
        isCurrentDay: Boolean,
        isSelected: Boolean,
        today: Long,
        firstDay: CalendarMonth,
        isInRange: Boolean,
        isDisabled: Boolean,
        selectableDates: SelectableDates,
        label: String?,
        currency: String,
        date: Long,
        price: Float = 0f,
        showPrices: Boolean = false,
        cheapPrice: Boolean = false,
    ) : this(
        startDateSelected = isSelected,
        endDateSelected = false,
        dateInMillis = date,
        month = firstDay,
        isToday = isCurrentDay || (today != 0L && today == date),
        inRange = isInRange,
        selectableDates = if (isDisabled) NoSelectableDates else selectableDates,
        dayContentDescription = label,
        formattedDateDescription = "",
        dayNumber = ((date - firstDay.startUtcTimeMillis) / 86_400_000L).toInt(),
        price = price,
        showPrice = showPrices,
        showPriceDiscount = cheapPrice,
    )
}

/** No day can be picked. */
@OptIn(ExperimentalMaterial3Api::class)
private object NoSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long) = false
}
