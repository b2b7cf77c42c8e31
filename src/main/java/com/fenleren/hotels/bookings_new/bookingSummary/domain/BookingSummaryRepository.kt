/*
 * Declares a suspending source of a BookingSummary for one hotel code and tier, with failures
 * returned as a DomainException on the Left side.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.domain

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface BookingSummaryRepository {

    suspend fun getBookingSummary(hotelCode: String, tier: TierType): Either<DomainException, BookingSummary>
}
