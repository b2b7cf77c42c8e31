/*
 * Adapts the QuBit counting API to the domain guest-counter repository, with separate per-hotel
 * counters for views and bookings. Each method makes one API call. Booking counters reuse the same
 * getCount and increaseCount endpoints, under the hotel code with a booked suffix. A Left from the
 * API is passed through unchanged. A Right is unpacked inside runCatching, so any throw while
 * reading it becomes an InternalException with MAPPING_ERROR.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.data.api.qubit.QuBitApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.qubit.domain.QuBitGuestCounterRepository
import org.funktionale.either.Either

class QuBitApiGuestCounterRepository(private val api: QuBitApi) : QuBitGuestCounterRepository {

    // Errors from the API are passed on; a response that cannot be mapped becomes a mapping error.
    override suspend fun getHotelViewedCount(hotelCode: String): Either<DomainException, Int> =
        when (val response = api.getCount(hotelCode)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                // Any throwable raised while reading or converting the payload is caught by
                // runCatching and handled by getOrElse below.
                Either.right<DomainException, Int>(response.r.data.toInt())
            }.getOrElse {
                // The original throwable is kept as the cause so the mapping failure can still be
                // traced.
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }

    /**
     * Uses the same count endpoint as views, but with the key "H1" sent as "H1-booked", so
     * bookings never mix with views.
     */
    override suspend fun getHotelBookedCount(hotelCode: String): Either<DomainException, Int> =
        when (val response = api.getCount(hotelCode.asBooked())) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, Int>(response.r.data.toInt())
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }

    /**
     * Returns the API's status text, not the new count. timeLimit is forwarded unchanged.
     */
    override suspend fun increaseHotelViewedCount(hotelCode: String, timeLimit: Int): Either<DomainException, String> =
        when (val response = api.increaseCount(hotelCode, timeLimit)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, String>(response.r.status)
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }

    /**
     * Mirrors the views increase, but under the booked key built by asBooked.
     */
    override suspend fun increaseHotelBookedCount(hotelCode: String, timeLimit: Int): Either<DomainException, String> =
        when (val response = api.increaseCount(hotelCode.asBooked(), timeLimit)) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, String>(response.r.status)
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
}
