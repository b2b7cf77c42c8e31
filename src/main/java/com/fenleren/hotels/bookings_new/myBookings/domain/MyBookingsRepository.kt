/*
 * Declares the contract for loading future, past and cancelled bookings, removing them, checking
 * whether they are empty, fetching a no-reservations module and requesting invoices. Every
 * operation suspends, and all except the emptiness check report failure as the left side of an
 * Either carrying a DomainException.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.data.request.BookingOrder
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface MyBookingsRepository {

    /**
     * The three load methods share identical parameters. Type is nullable, and on success the
     * right side holds the bookings list.
     */
    suspend fun loadFuturesBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>>

    suspend fun loadPastBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>>

    suspend fun loadCancelledBookings(
        authorization: String,
        order: BookingOrder,
        type: BookingType?,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>>

    suspend fun removeMyBookings(): Either<DomainException, Unit>

    suspend fun getNoReservationsModule(
        programType: ProgramType): Either<DomainException, NoReservations>

    /**
     * Returns a plain Boolean, so a failure here cannot be reported through an Either.
     */
    suspend fun checkMyBookingsIsEmpty(): Boolean

    /**
     * Success carries only Unit, so callers learn nothing beyond whether the request was accepted.
     */
    suspend fun requestInvoice(
        authorization: String,
        invoicesIds: List<String>
    ): Either<DomainException, Unit>
}
