/*
 * Connects booking use cases to two remote APIs and returns each outcome as an Either with a
 * domain error on the left. Fetching and ignoring go through the booking process API, while
 * cancelling and modifying go through the booking management API after reading sensor data. Only
 * fetch and cancel build domain objects from responses, and they turn mapping failures into
 * errors.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.bookings.cancelroom.domain.CancelBooking
import com.fenleren.hotels.bookings.cancelroom.domain.CancelBookingInput
import com.fenleren.hotels.bookings_new.bookingSummary.domain.ModifyBookingInput
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.booking.toRequest
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.booking.process.request.IgnoreBookingRequest
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.BookingRepository
import org.funktionale.either.Either

class BookingRepositoryImpl(
    private val bookingManagementApi: BookingManagementApi,
    private val sensorDataProvider: SensorDataProvider,
    private val bookingProcessApi: BookingProcessApi,
    private val preferencesHelper: PreferencesHelper
) : BookingRepository {

    override suspend fun getBooking(bookingId: String): Either<DomainException, Booking> {
        // The token comes from stored user preferences and is passed as null when no preferences
        // are stored.
        val response = bookingProcessApi.getBooking(
            authorization = preferencesHelper.getUserPreferences()?.token,
            bookingId = bookingId,
        )
        // API errors are rebuilt as a new Left so the Right type can become Booking.
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            // A failure while mapping the response is reported as a mapping error
            is Either.Right -> runCatching { Either.right<DomainException, Booking>(response.r.toDomain()) }
                .getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
        }
    }

    override suspend fun cancelBooking(cancelBookingInput: CancelBookingInput): Either<DomainException, CancelBooking> {
        // Sensor data is read on every call, before the request, and sent together with the
        // request body.
        val sensorData = sensorDataProvider.getSensorData()
        val response = bookingManagementApi
            .cancelBooking(sensorData = sensorData,body = cancelBookingInput.toRequest())
        // The raw response is wrapped in CancelBooking inside runCatching, so an exception from
        // the constructor becomes a Left.
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            // A failure while mapping the response is reported as a mapping error
            is Either.Right -> runCatching { Either.right<DomainException, CancelBooking>(CancelBooking(response.r)) }
                .getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
        }
    }

    override suspend fun modifyBooking(modifyBookingInput: ModifyBookingInput): Either<DomainException, Unit> {
        val sensorData = sensorDataProvider.getSensorData()
        // The API's Either is returned as it is, with no mapping step, so no mapping error can
        // come from here.
        return bookingManagementApi.modifyBooking(sensorData, modifyBookingInput.toRequest())
    }

    override suspend fun ignoreBooking(prebookingId: String): Either<DomainException, Unit> {
        // No authorization token is sent here, unlike getBooking on the same API.
        return bookingProcessApi.ignoreBooking(
            preBookingIdRequest = IgnoreBookingRequest(preBookingId = prebookingId)
        )
    }

}
