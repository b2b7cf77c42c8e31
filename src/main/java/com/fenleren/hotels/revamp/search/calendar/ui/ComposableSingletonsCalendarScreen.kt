package com.fenleren.hotels.revamp.search.calendar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Holds each content lambda as one shared instance, built once when this object is first loaded.
 */
object `ComposableSingletons$CalendarScreenKt` {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1718368843,
        false,
        ::lambda1Content
    ) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1546034570,
        false,
        ::lambda2Content
    ) as Function2<Composer, Int, Unit>

    private fun lambda1Content(composer: Composer, i: Int) {
        // Flags equal to 2 under this mask, with a skipping composer, skip the whole group instead
        // of emitting content.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Same key as given to composableLambdaInstance above; every start must be matched
                // by the end call below.
                traceEventStart(
                    1718368843,
                    i,
                    -1,
                    "com.fenleren.hotels.revamp.search.calendar.ui.ComposableSingletons\$CalendarScreenKt.lambda-1.<anonymous> (CalendarScreen.kt:215)"
                )
            }
            Dialog90Error(::lambda1Event, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Ignores dialog events.
    private fun lambda1Event(event: CalendarUIEvent) {
    }

    private fun lambda2Content(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1546034570,
                    i,
                    -1,
                    "com.fenleren.hotels.revamp.search.calendar.ui.ComposableSingletons\$CalendarScreenKt.lambda-2.<anonymous> (CalendarScreen.kt:249)"
                )
            }
            // Renders with a default CalendarState, so only the screen's initial state is shown.
            CalendarScreen(
                CalendarState(),
                ::lambda2Event,
                composer,
                48
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Ignores calendar events.
    private fun lambda2Event(event: CalendarUIEvent) {
    }
}
