/*
 * Abstracts loading the benefits footer as a suspending call returning a DomainException or the
 * footer.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface MyBookingsBenefitsRepository {
    suspend fun getBenefitsFooter(): Either<DomainException, BenefitsFooter>
}
