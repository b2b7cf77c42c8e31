/*
 * Returns a click lambda that reads bookingDetails and hotelInfo from state when it is invoked. It
 * emits an Actions event only when both are non-null, and otherwise does nothing.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.common.domain.BookingDetail

@Suppress("FunctionName")
private inline fun BookingSummaryActionsClick(
    state: BookingSummaryState,
    crossinline onUIEvent: (BookingSummaryUIEvent) -> Unit
) = {
    state.bookingDetails?.let { booking: BookingDetail ->
        state.hotelInfo?.let { hotel: HotelInfo ->
            onUIEvent(BookingSummaryUIEvent.Actions(booking, hotel))
        }
    }
}
