/*
 * Suspending contract for applying green housekeeping to a pre-booking's room rates, where failure
 * returns DomainException and success returns Unit.
 */
package com.fenleren.hotels.checkout.green_housekeeping.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface GreenHousekeepingRepository {
    suspend fun applyGreenHousekeeping(
        preBookingId: String,
        list: List<StayOptionRoomRateId>
    ): Either<DomainException, Unit>
}
