/*
 * Wraps one booking's details as a lazy-list item. Invoking it with a LazyItemScope renders
 * BookingSummaryBookingDetailsComponents for the held BookingDetail, and the price-summary
 * callback is turned into a SeePriceSummary event sent through onUIEvent.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.bookings_new.bookingSummary.bookingDetails.ui.BookingSummaryBookingDetailsComponents
import com.fenleren.hotels.common.domain.BookingDetail

internal class BookingDetailsItem(
    private val bookingDetail: BookingDetail,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        BookingSummaryBookingDetailsComponents(
            bookingDetail = bookingDetail,
            navigateToPriceSummary = {
                onUIEvent(
                    BookingSummaryUIEvent.SeePriceSummary
                )
            }
        )
    }
}
