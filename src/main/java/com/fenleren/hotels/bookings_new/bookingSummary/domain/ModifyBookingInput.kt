/*
 * Holds the data needed to change a booking: the booking and reservation ids plus optional
 * comments, guests, guarantee type and card details.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.domain

import com.fenleren.hotels.common.domain.CreditCardCheckout
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.OtherGuest
import com.fenleren.hotels.common.domain.RoomBookingManagement

data class ModifyBookingInput(
    val bookingId: String,
    var reservationId: String,
    val comments: String?,
    val mainGuest: Guest?,
    val originalMainGuest: Guest?,
    val otherGuests: List<OtherGuest>?,
    val guaranteeType: String?,
    val creditCardDetails: CreditCardCheckout? = null
) {
    /**
     * Builds an input from a room: only the room's reservation id and main guest are carried over,
     * and every other optional field is null.
     */
    constructor(bookingId: String, room: RoomBookingManagement) : this(
        bookingId,
        room.reservationId,
        null,
        room.mainGuest,
        null,
        null,
        null,
        null
    )
}
