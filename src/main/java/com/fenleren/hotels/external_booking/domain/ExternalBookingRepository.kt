/*
 * Looks up a hotel's external booking data by code; a null Right result means no data.
 */
package com.fenleren.hotels.external_booking.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ExternalBookingRepository {
    suspend fun getExternalBookingHotelInfo(hotelCode: String): Either<DomainException, ExternalHotelInfo?>
}
