/*
 * Fetches a guest's booking detail from the repository, starting from either a token or an
 * already-known request, and classifies it as cancelled, past or ongoing. getBookingRequest
 * resolves the token to a request and hands off to getBookingDetail, which loads the detail,
 * reports request and condition through the callback, and returns the detail. Repository errors
 * are passed back as Left, and the callback is skipped.
 */
package com.fenleren.hotels.bookings.mybookings.interactor

import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.enums.BookingCondition
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class GetMyBookingsService(
        private val guestBookingsRepository: GuestBookingsRepository) {

    companion object {
        const val CANCELLED_STAY_STATUS = "cancelled"
    }

    suspend fun getBookingRequest(
        token: String,
        onSuccess: (BookingRequest, BookingCondition) -> Unit): Either<DomainException, BookingDetail> {

        val projection = guestBookingsRepository.getBookingRequestWithToken(token).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> getBookingDetail(either.r, onSuccess)
        }

    }

    suspend fun getBookingDetail(
        bookingRequest: BookingRequest,
        onSuccess: (BookingRequest, BookingCondition) -> Unit): Either<DomainException, BookingDetail> {

        val projection = guestBookingsRepository.getBooking(bookingRequest).right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> {
                // The callback runs only on success, before the Right is returned.
                onSuccess.invoke(bookingRequest, getBookingCondition(either.r))
                Either.Right(either.r)
            }
        }

    }

    private fun getBookingCondition(bookings: BookingDetail): BookingCondition {
        // all is true on an empty room list, so a booking with no rooms counts as CANCELLED.
        return if (bookings.rooms.all { it.stayStatus == CANCELLED_STAY_STATUS }) {
                BookingCondition.CANCELLED
            } else {
                // A checkout on today's date is not before now, so it stays ONGOING.
                if (bookings.stay.checkOutDate.isBefore(LocalDate.now()))
                    BookingCondition.PAST else BookingCondition.ONGOING
            }
    }
}
