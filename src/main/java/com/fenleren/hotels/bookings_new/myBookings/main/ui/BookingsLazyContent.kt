/*
 * Fills a lazy column for the bookings screen. When there are bookings, it adds one card row per
 * booking followed by a load-more row. When there are none, it adds a single empty-state row
 * instead. In both cases a find-your-booking banner and a bottom spacer end the list.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class BookingsLazyContent(
    private val bookingsUIModel: BookingsUIModel,
    private val state: MyBookingsMainState,
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val openSheet: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if (!bookingsUIModel.bookings.isEmpty()) {
            val bookings = bookingsUIModel.bookings
            // No keys are passed, so rows are tracked by position, and a new BookingItemContent is
            // built for each row.
            lazyColumn.items(
                bookings.size,
                null,
                ItemContentTypeAt(ItemsNullKey, bookings),
            ) { index ->
                BookingItemContent(
                    items = bookings,
                    bookingsUIModel = bookingsUIModel,
                    state = state,
                    onUIEvent = onUIEvent,
                    openSheet = openSheet,
                ).Content(index)
            }
            lazyColumn.item {
                LoadMoreItem(bookingsUIModel, onUIEvent)
            }
        } else {
            lazyColumn.item {
                NoReservationsItem(state, onUIEvent)
            }
        }
        lazyColumn.item {
            FindYourBookingBannerItem(onUIEvent).Content()
        }
        lazyColumn.item(content = ComposableSingletonsMyBookingsMainComponents.bottomSpacer)
    }
}
