/*
 * Wraps a device ID, booking ID and optional hotel code into a digital-key create request and
 * passes the booking management API's Either result back unchanged, so a failure arrives as a
 * DomainException on the left.
 */
package com.fenleren.hotels.digitalkey.activate.data

import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.management.request.DigitalKeyCreateRequest
import com.fenleren.hotels.digitalkey.activate.domain.DigitalKeyActivateRepository
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class DigitalKeyActivateRepositoryImpl(
    private val bookingManagementApi: BookingManagementApi
) : DigitalKeyActivateRepository {

    /**
     * hotelCode may be null and is forwarded as is.
     */
    override suspend fun createDigitalKey(
        deviceId: String,
        bookingId: String,
        hotelCode: String?
    ): Either<DomainException, Unit> =
        bookingManagementApi.createDigitalKey(
            DigitalKeyCreateRequest(deviceId, bookingId, hotelCode)
        )
}
