/*
 * Serves guest bookings either from the booking management service or from a list cached in
 * preferences, and the global online flag picks which one. An online lookup sends the stored user
 * token, which may be null, and the sensor data. It maps the response to a BookingDetail and, on
 * success, merges it into the cached list so a later offline lookup can find it. An offline lookup
 * only searches that list by booking id. Email tokens are decrypted into booking requests, and
 * every result is an Either with DomainException on the left.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.management.request.HashRequest
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.email.request.DecryptTokenEmailRequest
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.GuestBookingsRepository
import org.funktionale.collections.prependTo
import org.funktionale.either.Either
import org.funktionale.either.flatMap
import org.funktionale.either.map

class GuestBookingsRepositoryImpl(
        private val emailApi: EmailApi,
        private val bookingManagementApi: BookingManagementApi,
        private val preferencesHelper: PreferencesHelper,
        private val sensorDataProvider: SensorDataProvider
) : GuestBookingsRepository {

    override suspend fun getBooking(request: BookingRequest): Either<DomainException, BookingDetail> {
        // The flag is read on every call, so switching between online and offline takes effect on
        // the next lookup.
        return if (preferencesHelper.getGlobalPreferences().isAppOnline) {
            getFromService(request)
        } else {
            getFromCache(request.bookingId)
        }
    }

    override suspend fun getAdjustedBookings(hash: String): Either<DomainException, AdjustedBooking> {
        // A Left from the service passes through unchanged; only a successful response reaches the
        // mapping step.
        return bookingManagementApi.getAdjustedBooking(HashRequest(hash))
            .flatMap { response ->
                // A failing mapping becomes a MAPPING_ERROR instead of an exception
                runCatching { Either.right<DomainException, AdjustedBooking>(response.toDomain()) }
                    .getOrElse {
                        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                    }
            }
    }

    private suspend fun getFromService(request: BookingRequest): Either<DomainException, BookingDetail> {
        return bookingManagementApi
            .getBookingDetail(preferencesHelper.getUserPreferences()?.token, sensorDataProvider.getSensorData(), request)
            .flatMap { response ->
                // A failing mapping becomes a MAPPING_ERROR instead of an exception
                runCatching { Either.right<DomainException, BookingDetail>(response.toDomain()) }
                    .getOrElse {
                        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                    }
            }
            .map { it.also { saveBookings(it) } }
    }

    /**
     * For example, with cache [A, B] and a new B2 the list becomes [B2, A, B], and distinctBy
     * keeps the first of each id, giving [B2, A].
     */
    private fun saveBookings(bookings: BookingDetail) {
        // The newest booking goes first, so it wins over a cached one with the same id
        (bookings prependTo preferencesHelper.getBookingsPreferences())
            .distinctBy { it.bookingId }
            .also { preferencesHelper.saveBookingsPreferences(it) }
    }

    /**
     * An unknown id or an empty cache yields BOOKING_NOT_FOUND instead of null.
     */
    private fun getFromCache(bookingId: String): Either<DomainException, BookingDetail> {
        return preferencesHelper.getBookingsPreferences()
            .firstOrNull { it.bookingId == bookingId }
            ?.let { Either.Right(it) }
            ?: Either.Left(InternalException(problem = InternalProblem.BOOKING_NOT_FOUND))
    }

    /**
     * The return type has no error case, so callers can treat clearing the cache as always
     * succeeding.
     */
    override fun removeBookingsPreferences(): Either.Right<Nothing, Unit> {
        preferencesHelper.removeBookingsPreferences()
        return Either.right(Unit)
    }

    override suspend fun getBookingRequestWithToken(token: String): Either<DomainException, BookingRequest> {
        // Errors from the email API pass through as Left, and toBookingRequest runs only on a
        // successful response.
        return emailApi
            .decryptToken(DecryptTokenEmailRequest(token))
            .map { it.toBookingRequest() }
    }
}
