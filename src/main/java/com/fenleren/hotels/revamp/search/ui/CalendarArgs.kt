package com.fenleren.hotels.revamp.search.ui

import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

/*
 * Tells the calendar screen whether it was opened from the destination step.
 */
@Parcelize
data class CalendarArgs(
    val fromDestination: Boolean
) : ComposeArgs
