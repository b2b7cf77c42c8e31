package com.fenleren.hotels.revamp.search.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenleren.hotels.revamp.search.calendar.ui.CalendarScreen

/**
 * Content of the calendar route: reads the required "from destination" flag
 * from the back stack entry and shows the calendar screen.
 */
internal object ComposableSingletons {

    /**
     * The bundle is null only when the entry has no arguments; requireNotNull then throws. A
     * missing key reads as false.
     */
    val calendarScreen: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val fromDestination = requireNotNull(
            backStackEntry.arguments?.getBoolean(SearchDestination.Calendar.FROM_PARAMETER)
        )

        CalendarScreen(fromDestination)
    }

}
