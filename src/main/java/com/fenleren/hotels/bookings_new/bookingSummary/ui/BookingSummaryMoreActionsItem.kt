/*
 * Renders the booking summary's more-actions entry as a lazy-list item, passing the login flag
 * from the shared screen state and forwarding the component's UI events to the supplied handler
 * unchanged.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryMoreActionsComponent

class BookingSummaryMoreActionsItem(
    private val state: BookingSummaryState,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        BookingSummaryMoreActionsComponent(
            isLogged = state.isLogged,
            onUIEvent = onUIEvent,
        )
    }
}
