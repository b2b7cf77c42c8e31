package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.digitalkey.fab.ui.CreateKeyState
import kotlinx.coroutines.flow.update

/**
 * Applies a received [BookingDetail]:
 *
 * 1. Assigns it to [BookingSummaryState.bookingDetails].
 * 2. If a digital key is available for the booking, stores its [BookingDetail.bookingId]
 *    in the view model's create-key state.
 */
internal class BookingDetailUpdater(
    private val viewModel: BookingSummaryViewModel,
) : (BookingDetail) -> Unit {

    override fun invoke(bookingDetail: BookingDetail) {
        // update reapplies the copy on concurrent writes, keeping other fields changed meanwhile.
        viewModel._state.update { it.copy(bookingDetails = bookingDetail) }

        // With no key available the create-key state is left untouched, so any earlier booking id
        // remains.
        if (bookingDetail.digitalKeyAvailable) {
            viewModel._createKeyState.update {
                it.copy(bookingId = bookingDetail.bookingId)
            }
        }
    }
}
