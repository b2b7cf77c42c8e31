/*
 * Renders the payments entry of the booking summary inside a lazy list, reading the payment type
 * and the prepay flag from the shared screen state.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryPaymentsComponent

class BookingSummaryPaymentsItem(
    private val state: BookingSummaryState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Nothing is shown until the booking's payment type is known.
        state.paymentType?.let {
            // The prepay flag is read from the state again each time this item recomposes.
            BookingSummaryPaymentsComponent(
                paymentType = it,
                isRatePrepay = state.isRatePrepay(),
            )
        }
    }
}
