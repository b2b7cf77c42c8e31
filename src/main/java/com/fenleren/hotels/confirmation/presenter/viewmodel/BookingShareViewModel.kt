/*
 * Flattens a booking and its hotel into what a share message needs: room count, hotel name and the
 * stay's two dates.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel
import org.threeten.bp.LocalDate

data class BookingShareViewModel(
        val total: Int,
        val name: String,
        val checkIn: LocalDate,
        val checkOut: LocalDate
) {
    /**
     * total is the number of confirmed rooms, not a price.
     */
    constructor(booking: Booking, hotel: Hotel) : this(
        booking.stayConfirm.rooms.size,
        hotel.name,
        booking.stayDates.checkInDate,
        booking.stayDates.checkOutDate
    )
}
