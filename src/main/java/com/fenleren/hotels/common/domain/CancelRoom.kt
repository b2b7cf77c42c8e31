/*
 * Holds what cancelling one room of a booking needs, as a Parcelable value. The secondary
 * constructor merges one room with its whole booking and hotel: room fields come from the room,
 * while email, room count and policies come from the booking.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBooking
import com.fenleren.hotels.bookings.confirmcancelbooking.domain.CancelPolicies
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelRoom(
    val bookingRequest: BookingRequest,
    val reservationId: String,
    val roomName: String,
    val totalRooms: Int,
    val cancelBooking: CancelBooking? = null,
    val email: String,
    val cancelPolicies: CancelPolicies,
    val mainGuest: Guest
) : Parcelable {

    /**
     * cancelBooking always starts null here, and totalRooms counts every room in the booking, not
     * only the room being cancelled.
     */
    constructor(
        bookingRequest: BookingRequest,
        room: RoomBookingManagement,
        bookings: BookingDetail,
        hotel: Hotel
    ) : this(
        bookingRequest = bookingRequest,
        reservationId = room.reservationId,
        roomName = room.name,
        totalRooms = bookings.rooms.size,
        cancelBooking = null,
        email = bookings.customer.email,
        cancelPolicies = CancelPolicies(bookings, hotel),
        mainGuest = room.mainGuest
    )
}
