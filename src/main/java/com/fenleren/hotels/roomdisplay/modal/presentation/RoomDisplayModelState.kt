package com.fenleren.hotels.roomdisplay.modal.presentation

import com.fenleren.hotels.common.domain.HotelAmenity
import com.fenleren.hotels.common.domain.Room

/**
 * UI state for the room display screen
 */
data class RoomDisplayModelState(
    val amenities : List<HotelAmenity> = listOf(),
    val rooms: List<Room> = listOf()
) {
    /**
     * Gets the room with the given code
     * @return the room with the given code
     * or the first room in the list
     */
    fun getRoom(roomCode: String): Room {
        // Falls back to the first room when no code matches; throws if rooms is empty.
        return rooms.firstOrNull { it.code == roomCode } ?: rooms.first()
    }
}
