/*
 * Draws one booking card for a list row: it takes the booking at the given index, looks up that
 * booking's check-in/check-out entry, and passes handlers that route each card action to
 * onUIEvent, some of which also get openSheet.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.runtime.Composable
import com.fenleren.hotels.bookings_new.ui.compose.compose.BookingCardComponent
import com.fenleren.hotels.common.domain.MyBooking

class BookingItemContent(
    private val items: List<MyBooking>,
    private val bookingsUIModel: BookingsUIModel,
    private val state: MyBookingsMainState,
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
    private val openSheet: () -> Unit,
) {
    @Composable
    fun Content(index: Int) {
        // Throws if index is outside the bounds of items.
        val booking = items[index]
        // Null when the map has no entry for this booking id.
        val checkInCheckOutInfo = bookingsUIModel.userCheckInCheckOutMap[booking.bookingId]
        // True only when the state flag is set and the profile type is BUSINESS; either condition
        // alone gives false.
        val isB2B = state.isB2B && state.profileType == ProfileTypeModel.BUSINESS
        // The fourth argument is false only for the booking equal to selectedBooking.
        BookingCardComponent(
            booking,
            checkInCheckOutInfo,
            bookingsUIModel.checkInCheckOutLoading,
            bookingsUIModel.selectedBooking != booking,
            isB2B,
            MyBookingsActionHandler(onUIEvent, booking, openSheet),
            CardSelectedHandler(onUIEvent, booking),
            ActionSheetHandler(onUIEvent, booking, openSheet),
            BookAgainHandler(onUIEvent, booking),
            CheckInCheckOutHandler(onUIEvent, booking),
        )
    }
}
