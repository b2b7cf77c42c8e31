/*
 * Declares the suspend call that creates a digital key for a device and booking, with an optional
 * hotel code.
 */
package com.fenleren.hotels.digitalkey.activate.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface DigitalKeyActivateRepository {
    suspend fun createDigitalKey(deviceId: String, bookingId: String, hotelCode: String?): Either<DomainException, Unit>
}
