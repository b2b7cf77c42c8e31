/*
 * Renders the promo code component as a lazy-list item bound to state.promocodeSummary. Both of
 * its actions are reported as events through onUIEvent rather than handled here.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryPromocodeComponent

internal class PromocodeItem(
    private val state: BookingSummaryState,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Delete emits DeleteVoucher, while add emits
        // AddAVoucher.
        BookingSummaryPromocodeComponent(
            model = state.promocodeSummary,
            onAddAPromocode = { onUIEvent(BookingSummaryUIEvent.AddAVoucher) },
            onDeletePromocode = { onUIEvent(BookingSummaryUIEvent.DeleteVoucher ) },
        )
    }
}
