/*
 * Loads a signed-in user's bookings, loyalty profile, invoices and pass book entries by combining
 * four repositories. Each call that needs authorisation reads the user preferences, wraps them as
 * a right Either and chains the repository call on the token, so a repository failure comes back
 * as a left DomainException. Future bookings are requested in ascending order, past and cancelled
 * ones in descending order.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.data.request.BookingOrder
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PassBookRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

// B2C requests are sent without a booking type filter
internal fun getBookingTypeRequest(bookingType: BookingType, programType: ProgramType) =
    when (programType) {
        // B2B forwards the caller's booking type unchanged as the filter.
        ProgramType.B2B -> bookingType
        ProgramType.B2C -> null
    }

class MyBookingsService(
    private val myBookingsRepository: MyBookingsRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val passBookRepository: PassBookRepository
) {

    suspend fun checkBookingsIsEmpty() =
        myBookingsRepository.checkMyBookingsIsEmpty()

    suspend fun getFuturesBookings(
        type: BookingType,
        programType: ProgramType,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> =
        loadBookings { myBookingsRepository.loadFuturesBookings(it.token, BookingOrder.ASC, getBookingTypeRequest(type, programType), fetchFromNetwork, limit) }

    /**
     * Same as the future list except for descending order and the past-bookings repository call.
     */
    suspend fun getPastBookings(
        type: BookingType,
        programType: ProgramType,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> =
        loadBookings { myBookingsRepository.loadPastBookings(it.token, BookingOrder.DESC, getBookingTypeRequest(type, programType), fetchFromNetwork, limit) }

    suspend fun getCancelledBookings(
        type: BookingType,
        programType: ProgramType,
        fetchFromNetwork: Boolean,
        limit: Int
    ): Either<DomainException, List<MyBooking>> =
        loadBookings { myBookingsRepository.loadCancelledBookings(it.token, BookingOrder.DESC, getBookingTypeRequest(type, programType), fetchFromNetwork, limit) }

    /**
     * The Either from the chained me() call is unwrapped with getOrNull, so callers get a plain
     * value rather than a DomainException.
     */
    suspend fun getLoyaltyCustomer() =
        userPreferencesRepository.getUserPreferences().right().inlineFlatMap { loyaltyCustomerRepository.me(it.token) }.getOrNull()

    /**
     * Needs no token and is unwrapped with getOrNull, the same as the loyalty customer.
     */
    suspend fun getNoReservationsModule(programType: ProgramType) =
        myBookingsRepository.getNoReservationsModule(programType).getOrNull()

    /**
     * Unlike the loyalty lookup, the Either is returned as is, so a failure from requestInvoice
     * reaches the caller.
     */
    suspend fun requestInvoice(invoicesIds: List<String>) =
        userPreferencesRepository.getUserPreferences().right().inlineFlatMap { myBookingsRepository.requestInvoice(it.token, invoicesIds) }

    /**
     * Preferences are read again on every booking request, so each request uses the token stored
     * at that moment.
     */
    private suspend fun loadBookings(function: suspend (UserPreferences) -> Either<DomainException, List<MyBooking>>) =
        userPreferencesRepository.getUserPreferences().right().inlineFlatMap { function(it) }

    /**
     * Needs no token; the booking and its hotelInfo are passed as separate arguments.
     */
    suspend fun getPassBook(booking: MyBooking) =
        passBookRepository.getPassBook(booking, booking.hotelInfo)
}
