/*
 * Builds the booking confirmation summary from a hotel and a booking. The stay occupancy and the
 * dates, which also use the hotel, go into their own view models, and the booking id becomes the
 * reservation number.
 */
package com.fenleren.hotels.confirmation.presenter.viewmodel

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel

data class SummaryInfoConfirmationViewModel(
        val occupancyViewModel: ConfirmOccupancyViewModel,
        val datesViewModel: DatesViewModel,
        val reservationNumber: String
) {
    constructor(hotel: Hotel, booking: Booking) : this(
            occupancyViewModel = ConfirmOccupancyViewModel(booking.stayConfirm),
            datesViewModel = DatesViewModel(booking.stayDates, hotel),
            reservationNumber = booking.bookingId
    )
}
