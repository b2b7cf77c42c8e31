/*
 * Opens a room-details sheet for the selected room, found by its code among the loaded rooms,
 * together with the hotel's amenities.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomBookingManagement

import kotlinx.coroutines.flow.update

internal class SeeRoomDetailsRoomsHandler(
  private val selectedRoom: RoomBookingManagement,
  private val viewModel: BookingSummaryViewModel
) : (List<Room>) -> Unit {

  override fun invoke(rooms: List<Room>) {
    // If no code matches, nothing is updated and isLoading keeps its value; the amenities list is
    // empty when hotelInfo is null.
    rooms.find { it.code == selectedRoom.code }?.let { room ->
      viewModel._state.update { uiState ->
        uiState.copy(
          actionSheet = BookingSummarySheetContent.RoomDetails(
            room,
            viewModel._state.value.hotelInfo?.amenities.orEmpty()
          ),
          isLoading = false
        )
      }
    }
  }
}
