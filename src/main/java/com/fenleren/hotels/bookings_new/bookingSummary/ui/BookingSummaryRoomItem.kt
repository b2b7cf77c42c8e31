/*
 * Renders one room of a booking as a lazy-list item. The room component's clicks are wired to
 * action objects, which turn them into booking-summary UI events and send them to one handler. The
 * index passed in tags the guests and special-requests events, while the other actions take the
 * room from the component's callback.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.RoomDetailsComponent
import com.fenleren.hotels.common.domain.RoomBookingManagement

class BookingSummaryRoomItem(
    private val index: Int,
    private val room: RoomBookingManagement,
    private val state: BookingSummaryState,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Callbacks are remembered so their identity only changes with their captured values
        RoomDetailsComponent(
            roomIndex = index,
            room = room,
            showCancelRoom = state.showCancelRoom,
            onClickGuests = remember(onUIEvent, index) { NavigateRoomGuestsAction(onUIEvent, index) },
            onClickSpecialRequests = remember(onUIEvent, index) { NavigateSpecialRequestsAction(onUIEvent, index) },
            onClickSeeRoomDetails = remember(onUIEvent) { SeeRoomDetailsAction(onUIEvent) },
            onClickLinkReservation = remember(onUIEvent) { OnLinkReservationAction(onUIEvent) },
            onCancelRoom = remember(onUIEvent) { CancelRoomAction(onUIEvent) },
        )
    }
}
