package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [Booking] guest data.
 */
interface GuestBookingsRepository {
  /**
   * Get adjusted bookings.
   */
  suspend fun getAdjustedBookings(hash: String): Either<DomainException, AdjustedBooking>

  /**
   * Get booking detail for booking.
   */
  suspend fun getBooking(request: BookingRequest): Either<DomainException, BookingDetail>

  /**
   * Get booking request object.
   */
  suspend fun getBookingRequestWithToken(token: String): Either<DomainException, BookingRequest>

  /**
   * Delete all [BookingsPreferences].
   */
  fun removeBookingsPreferences(): Either<DomainException, Unit>
}
