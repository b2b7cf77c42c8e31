/*
 * Renders the main bookings content by passing the held state, event callback and sheet opener
 * straight through.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.runtime.Composable

class MyBookingsMainScreen(
    private val state: MyBookingsMainState,
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val openSheet: OpenSheet
) {
    @Composable
    fun Content() {
        MyBookingsMainContent(state, onUIEvent, openSheet)
    }
}
