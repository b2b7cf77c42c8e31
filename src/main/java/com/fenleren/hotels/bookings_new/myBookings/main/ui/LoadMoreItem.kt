/*
 * Composable list item that shows a load-more button only while the model's showLoadMore flag is
 * true; when false it emits nothing, and a tap sends LoadMore.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.compose.common.LoadMoreButton

@Composable
internal fun LazyItemScope.LoadMoreItem(
    bookingsUIModel: BookingsUIModel,
    onUIEvent: (MyBookingsMainUIEvent) -> Unit
) {
    if (bookingsUIModel.showLoadMore) {
        LoadMoreButton(onClick = {
            onUIEvent(
                MyBookingsMainUIEvent.LoadMore
            )
        })
    }
}
