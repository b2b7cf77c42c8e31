/*
 * Packs the cancel arguments into a CancelBookingInput and returns the repository's Either as is:
 * left for a DomainException, right for the resulting CancelBooking.
 */
package com.fenleren.hotels.bookings.cancelroom.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.BookingRepository

import org.funktionale.either.Either

class CancelBookingService(
    private val bookingRepository: BookingRepository
) {

    /**
     * reservationId defaults to null and is passed on as a null roomReservationId.
     */
    suspend fun cancelBooking(
        bookingId: String,
        bookingHotel: String,
        reservationId: String? = null,
        firstName: String,
        lastName: String
    ): Either<DomainException, CancelBooking> =
        bookingRepository.cancelBooking(
            CancelBookingInput(
                bookingId = bookingId,
                hotelCode = bookingHotel,
                roomReservationId = reservationId,
                firstName = firstName,
                lastName = lastName
            )
        )
}
