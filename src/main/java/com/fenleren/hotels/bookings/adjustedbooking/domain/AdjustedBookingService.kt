/*
 * Gives presenters one entry point to three repositories: fetching a booking by hash, fetching a
 * hotel by code, and changing a booking's dates. It keeps no state beyond the injected
 * repositories, and each call passes straight through to one of them. Results come back as Either,
 * with a DomainException on the left.
 */
package com.fenleren.hotels.bookings.adjustedbooking.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.ModifyDatesRepository
import org.funktionale.either.Either

class AdjustedBookingService(
    private val guestBookingsRepository: GuestBookingsRepository,
    private val hotelRepository: HotelRepository,
    private val modifyDatesRepository: ModifyDatesRepository
) {

    /**
     * Suspending, so it must be called from a coroutine; any failure comes back as a Left value
     * from the repository rather than a thrown exception.
     */
    suspend fun getAdjustedBookings(hash: String): Either<DomainException, AdjustedBooking> = guestBookingsRepository.getAdjustedBookings(hash)

    suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel> = hotelRepository.getHotel(hotelCode)

    /**
     * Only the bookingId and dates are passed on; the meaning of the returned String on success is
     * set by ModifyDatesRepository.
     */
    suspend fun modifyBookingDates(bookingId: String, modifyDates: ModifyBookingDates): Either<DomainException, String> = modifyDatesRepository.modifyBookingDates(bookingId, modifyDates)
}
