/*
 * Declares booking lookup, ignore, modify and cancel as suspend calls returning Either, with a
 * DomainException on failure.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBooking
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface BookingRepository {
    suspend fun getBooking(bookingId: String): Either<DomainException, Booking>

    /**
     * Ignoring is keyed by a prebooking id, not the booking id that getBooking takes.
     */
    suspend fun ignoreBooking(prebookingId: String): Either<DomainException, Unit>

    suspend fun modifyBooking(modifyBookingInput: ModifyBookingInput): Either<DomainException, Unit>

    suspend fun cancelBooking(cancelBookingInput: CancelBookingInput): Either<DomainException, CancelBooking>
}
