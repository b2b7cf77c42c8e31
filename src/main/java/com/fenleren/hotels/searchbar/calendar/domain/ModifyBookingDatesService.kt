/*
 * Forwards a date change to the repository by splitting the request into a booking id and new
 * dates. The repository's Either of DomainException or String is returned as is.
 */
package com.fenleren.hotels.searchbar.calendar.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ModifyDatesRepository
import com.fenleren.hotels.searchbar.calendar.data.ModifyBookingDatesRequest
import org.funktionale.either.Either

class ModifyBookingDatesService(
    private val modifyDatesRepository: ModifyDatesRepository
) {

    suspend fun modifyBookingDates(request: ModifyBookingDatesRequest): Either<DomainException, String> =
        modifyDatesRepository.modifyBookingDates(request.bookingId, request.modifyDates)
}
