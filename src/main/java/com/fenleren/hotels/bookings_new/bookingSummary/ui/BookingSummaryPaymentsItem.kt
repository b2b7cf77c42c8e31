package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryPaymentsComponent

/**
 * Holds no state of its own; paymentType and isRatePrepay are read from state on each composition.
 */
class BookingSummaryPaymentsItem(
    private val state: BookingSummaryState
) {
    @Composable
    operator fun LazyItemScope.invoke() =
        BookingSummaryPaymentsComponent(
            paymentType = state.paymentType,
            isRatePrepay = state.isRatePrepay,
        )
}
