/*
 * Looks up check-in/check-out info for bookings with the stored user token, and resolves an OCICO
 * id for a booking. Both calls go straight to the repository.
 */
package com.fenleren.hotels.bookings.checkin_checkout.domain

import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.data.api.booking.ocico.request.BookingOcicoRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

class CheckInCheckOutService(
    private val repository: CheckInCheckOutRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) {
    suspend fun getCheckInInfo(bookingsIds: List<String>): Either<DomainException, List<CheckInCheckOutInfoDomain>> {
        // If reading the preferences fails, the result becomes null, so the request still goes out
        // with a null token rather than returning that error.
        val userPreferences = userPreferencesRepository.getUserPreferences().getOrNull()
        return repository.getCheckInCheckOutInfo(
            token = userPreferences?.token,
            bookingIds = bookingsIds
        )
    }
    suspend fun  getOcicoId(myBooking: MyBooking): Either<DomainException, String> {
       // The request is built directly from the booking, and any failure comes back as the
       // repository's Left value.
       return repository.getOcicoId(BookingOcicoRequest(myBooking))

    }


}
