/*
 * Defines where check-in/check-out info and OCICO ids come from. Each call suspends and returns
 * either a DomainException or the result instead of throwing.
 */
package com.fenleren.hotels.bookings.checkin_checkout.domain

import com.fenleren.hotels.data.api.booking.management.request.CheckInCheckOutBookingsRequest
import com.fenleren.hotels.data.api.booking.ocico.request.BookingOcicoRequest
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface CheckInCheckOutRepository {

    suspend fun getCheckInCheckOutInfo(
        token: String?,
        bookingIds: List<String>,
    ): Either<DomainException, List<CheckInCheckOutInfoDomain>>

    /**
     * Unlike the logged-in variant, the bookings arrive as a prepared request object, not a list
     * of ids.
     */
    suspend fun getCheckInCheckOutInfoNotLogged(
        token: String?,
        bookingIds: CheckInCheckOutBookingsRequest,
    ): Either<DomainException, List<CheckInCheckOutInfoDomain>>

    suspend fun getOcicoId(
        bookingOcicoRequest: BookingOcicoRequest
    ) : Either<DomainException , String>
}
