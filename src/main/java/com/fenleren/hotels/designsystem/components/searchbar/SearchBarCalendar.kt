/*
 * Shows a single calendar day cell in the Compose preview pane under four fixed setups. Each
 * preview builds a DSCalendarDayState, then passes it to DSCalendarDay with a click handler that
 * does nothing and the default date picker colors. All four states share the same month, dates and
 * empty currency. They differ only in the price, price-display and current-day flags, so any
 * visual difference between previews comes from those flags.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.designsystem.components.calendar.CalendarMonth
import com.fenleren.hotels.designsystem.components.calendar.DSCalendarDay
import com.fenleren.hotels.designsystem.components.calendar.DSCalendarDayState
import com.fenleren.hotels.designsystem.components.calendar.DatePickerDefaults

/**
 * This is the baseline state: the price 111 is set, but showPrices is left at its default.
 */
@Preview
@Composable
private fun DayPreview() {
    // selectableDates comes from a freshly remembered date range picker state, so this must run
    // inside a composable.
    val state = DSCalendarDayState(
        isCurrentDay = false,
        isSelected = false,
        today = 0,
        firstDay = CalendarMonth(1, 1, 1, 1, 0),
        isInRange = false,
        isDisabled = false,
        selectableDates = rememberDateRangePickerState().selectableDates,
        label = null,
        currency = "",
        date = 0,
        price = 111f
    )
    DSCalendarDay(
        state = state,
        onDayClick = {},
        colors = DatePickerDefaults.colors()
    )
}

/**
 * Same as the baseline, except that showPrices is true, so the 111 price is requested for display.
 */
@Preview
@Composable
private fun DayPricePreview() {
    val state = DSCalendarDayState(
        isCurrentDay = false,
        isSelected = false,
        today = 0,
        firstDay = CalendarMonth(1, 1, 1, 1, 0),
        isInRange = false,
        isDisabled = false,
        selectableDates = rememberDateRangePickerState().selectableDates,
        label = null,
        currency = "",
        date = 0,
        price = 111f,
        showPrices = true
    )
    DSCalendarDay(
        state = state,
        onDayClick = {},
        colors = DatePickerDefaults.colors()
    )
}

/**
 * Adds cheapPrice on top of showPrices to preview how that flag changes the cell.
 */
@Preview
@Composable
private fun DayPriceGreenPreview() {
    val state = DSCalendarDayState(
        isCurrentDay = false,
        isSelected = false,
        today = 0,
        firstDay = CalendarMonth(1, 1, 1, 1, 0),
        isInRange = false,
        isDisabled = false,
        selectableDates = rememberDateRangePickerState().selectableDates,
        label = null,
        currency = "",
        date = 0,
        price = 111f,
        showPrices = true,
        cheapPrice = true
    )
    DSCalendarDay(
        state = state,
        onDayClick = {},
        colors = DatePickerDefaults.colors()
    )
}

/**
 * This is the only preview with isCurrentDay true; isSelected stays false and no price is passed.
 */
@Preview
@Composable
private fun DaySelectedPreview() {
    val state = DSCalendarDayState(
        isCurrentDay = true,
        isSelected = false,
        today = 0,
        firstDay = CalendarMonth(1, 1, 1, 1, 0),
        isInRange = false,
        isDisabled = false,
        selectableDates = rememberDateRangePickerState().selectableDates,
        label = null,
        currency = "",
        date = 0
    )
    DSCalendarDay(
        state = state,
        onDayClick = {},
        colors = DatePickerDefaults.colors()
    )
}
