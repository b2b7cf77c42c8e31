/*
 * Fills a LazyListScope with one vertical list item per month, taking the item count from
 * numberOfMonthsInRange(yearRange). Each item index becomes a month by adding that many months to
 * firstMonth through calendarModel, so index 0 is firstMonth itself and index 2 is two months
 * later. Each item stacks a formatted month-and-year title above a Month grid, and taps in the
 * grid are reported through onDateSelectionChange.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.ranges.IntRange

internal class VerticalMonthsListContent(
    private val yearRange: IntRange,
    private val calendarModel: CalendarModel,
    private val firstMonth: CalendarMonth,
    private val dateFormatter: DatePickerFormatter,
    private val onDateSelectionChange: (Long) -> Unit,
    private val today: CalendarDate,
    private val selectedDateMillis: Long?,
    private val selectableDates: SelectableDates,
    private val colors: DatePickerColors
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The fields are copied into locals so that the item lambda captures these values rather
        // than this object.
        val yearRange = yearRange
        val calendarModel = calendarModel
        val firstMonth = firstMonth
        val dateFormatter = dateFormatter
        val onDateSelectionChange = onDateSelectionChange
        val today = today
        val selectedDateMillis = selectedDateMillis
        val selectableDates = selectableDates
        val colors = colors
        listScope.items(count = numberOfMonthsInRange(yearRange), itemContent = { monthIndex ->
            val month = calendarModel.plusMonths(firstMonth, monthIndex)
            Column(modifier = Modifier.fillParentMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The !! throws a NullPointerException if the formatter returns null for this
                // month.
                Text(text = dateFormatter.formatMonthYear(month.startUtcTimeMillis, DatePicker.defaultLocale())!!)
                // Today is passed as its UTC millis, and selectedDateMillis may be null when no
                // date is selected.
                Month(month, onDateSelectionChange, today.utcTimeMillis, selectedDateMillis, null, null, dateFormatter, selectableDates, colors)
            }
        })
    }
}
