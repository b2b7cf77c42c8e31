/*
 * Holds the display-ready fields of one upcoming booking, built from a MyBooking.
 */
package com.fenleren.hotels.revamp.home.ui

import androidx.compose.runtime.Immutable
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.formatPattern

@Immutable
data class UpcomingBookingUIModel(
    val bookingId: String,
    val imageUrl: String,
    val city: String,
    val hotelName: String,
    val dateCheckIn: String,
    val dateCheckOut: String,
    val guest: Guest,
) {

    /**
     * Copies the id, hotel image URL, city, hotel name and guest as they are, and turns both dates
     * into text with the pattern "E dd LLL". As a standard date pattern, that reads as short
     * weekday, two-digit day and short month, such as "Mon 05 Aug" in English.
     */
    constructor(booking: MyBooking) : this(
        bookingId = booking.bookingId,
        imageUrl = booking.hotelInfo.image.url,
        city = booking.hotelInfo.address.city,
        hotelName = booking.hotelInfo.name,
        dateCheckIn = booking.checkInDate.formatPattern("E dd LLL"),
        dateCheckOut = booking.checkOutDate.formatPattern("E dd LLL"),
        guest = booking.guest
    )
}
