/*
 * Asks the booking management API to change a booking's dates and reduces a successful reply to
 * its hash string.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.toRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ModifyDatesRepository
import org.funktionale.either.Either

class ModifyDatesRepositoryImpl(private val bookingManagementApi: BookingManagementApi) :
    ModifyDatesRepository {

    /**
     * Mapping through the right projection changes only the success value, so a DomainException
     * from the API is returned unchanged.
     */
    override suspend fun modifyBookingDates(
        bookingId: String,
        modifyDates: ModifyBookingDates
    ): Either<DomainException, String> =
        bookingManagementApi.modifyBookingDates(bookingId, modifyDates.toRequest())
            .right()
            .map { it.hash }
}
