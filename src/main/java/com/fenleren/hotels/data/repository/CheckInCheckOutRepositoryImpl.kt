/*
 * Looks up check-in/check-out information for bookings and an ocico id through two remote APIs,
 * and turns each response into an Either of DomainException and domain data. All three methods
 * take the same path: call the API, unwrap the result with right().e, pass a Left through
 * unchanged, and build the Right inside runCatching. Any exception thrown while reading or
 * converting the response becomes a Left InternalException with MAPPING_ERROR. The not-logged
 * lookup also sends sensor data from the provider.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutRepository
import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.management.request.CheckInCheckOutBookingsRequest
import com.fenleren.hotels.data.api.booking.ocico.BookingOcicoApi
import com.fenleren.hotels.data.api.booking.ocico.request.BookingOcicoRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.funktionale.either.Either

class CheckInCheckOutRepositoryImpl(
    val api: BookingManagementApi,
    private val bookingOcicoApi: BookingOcicoApi,
    private val sensorDataProvider: SensorDataProvider
) : CheckInCheckOutRepository {

    /**
     * Logged-in lookup; the request carries only the booking ids, and its other two fields are
     * always null.
     */
    override suspend fun getCheckInCheckOutInfo(
        token: String?,
        bookingIds: List<String>
    ): Either<DomainException, List<CheckInCheckOutInfoDomain>> {
        val result = api
            .getBookingsCheckInCheckOut(
                authorization = token,
                body = CheckInCheckOutBookingsRequest(bookingIds, null, null)
            )
        // Left passes through; mapping failures of the right value become MAPPING_ERROR
        return when (val either = result.right().e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> runCatching {
                return@runCatching Either.right<DomainException, List<CheckInCheckOutInfoDomain>>(either.r.bookings.map { it.toDomain() })
            }.getOrElse {
                // The thrown exception is kept as the cause, so the original conversion error
                // stays available to callers.
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }

    /**
     * Unlike the logged-in variant, the caller builds the full request, and sensor data is read
     * again on every call.
     */
    override suspend fun getCheckInCheckOutInfoNotLogged(
        token: String?,
        request: CheckInCheckOutBookingsRequest
    ): Either<DomainException, List<CheckInCheckOutInfoDomain>> {
        val result = api
            .getBookingsCheckInCheckOutNotLogged(
                authorization = token,
                sensorData = sensorDataProvider.getSensorData(),
                body = request
            )
        return when (val either = result.right().e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> runCatching {
                return@runCatching Either.right<DomainException, List<CheckInCheckOutInfoDomain>>(either.r.bookings.map { it.toDomain() })
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }

    override suspend fun getOcicoId(bookingOcicoRequest: BookingOcicoRequest): Either<DomainException, String> {
        val result = bookingOcicoApi.getOcicoId(bookingOcicoRequest)
        return when (val either = result.right().e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> runCatching {
                // Only ociId is read from the response; an exception while reading it is reported
                // as a mapping error.
                return@runCatching Either.right<DomainException, String>(either.r.ociId)
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }
}
