/*
 * Fetches the benefits footer from the content API, converting a success to the domain
 * BenefitsFooter and passing any DomainException failure through unchanged.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.data

import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.BenefitsFooter
import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.MyBookingsBenefitsRepository
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class MyBookingsBenefitsRepositoyImpl(private val contentApi: ContentApi) : MyBookingsBenefitsRepository {
    override suspend fun getBenefitsFooter(): Either<DomainException, BenefitsFooter> =
        when (val e = contentApi.getBenefitsFooter().right().e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.toDomain())
        }
}
