package com.fenleren.hotels.revamp.search.calendar.ui

import androidx.compose.runtime.Composable

/**
 * Holds each content lambda as one shared instance, built once when this object is first loaded.
 */
object ComposableSingletonsCalendarScreenKt {
    internal var lambda_1: @Composable () -> Unit = {
        Dialog90Error(::lambda1Event)
    }

    // Renders with a default CalendarState, so only the screen's initial state is shown.
    internal var lambda_2: @Composable () -> Unit = {
        CalendarScreen(CalendarState(), ::lambda2Event)
    }

    // Ignores dialog events.
    private fun lambda1Event(event: CalendarUIEvent) {
    }

    // Ignores calendar events.
    private fun lambda2Event(event: CalendarUIEvent) {
    }
}
