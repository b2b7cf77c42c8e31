/*
 * Holds composable lambdas that draw Dialog90Error and a default CalendarScreen with no real event
 * handling, since both get handlers that discard every event.
 */
package com.fenleren.hotels.revamp.search.calendar.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsCalendarScreenKt {
    internal var dialog90Error: @Composable () -> Unit = {
        Dialog90Error(::ignoreDialogEvent)
    }

    /**
     * Uses a fresh CalendarState built from its default values.
     */
    internal var calendarScreenDefaultState: @Composable () -> Unit = {
        CalendarScreen(CalendarState(), ::ignoreCalendarEvent)
    }

    // Ignores dialog events.
    private fun ignoreDialogEvent(event: CalendarUIEvent) {
    }

    // Ignores calendar events.
    private fun ignoreCalendarEvent(event: CalendarUIEvent) {
    }
}
