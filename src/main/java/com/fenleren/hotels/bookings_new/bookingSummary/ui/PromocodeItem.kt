package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryPromocodeComponent

private class PromocodeItem(
    private val state: BookingSummaryState,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
) : @Composable() (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The trailing lambda is the delete action and emits DeleteVoucher, while add emits
        // AddAVoucher.
        BookingSummaryPromocodeComponent(
            promocodeSummary = state.promocodeSummary,
            addPromocode = { onUIEvent(BookingSummaryUIEvent.AddAVoucher) },
        ) { onUIEvent(BookingSummaryUIEvent.DeleteVoucher ) }
    }
}
