/*
 * Fetches a hotel's booking summary from the content API and turns a successful response into the
 * domain BookingSummary, passing any failure through unchanged.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.data

import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummary
import com.fenleren.hotels.bookings_new.bookingSummary.domain.BookingSummaryRepository
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class BookingSummaryRepositoryImpl(
        private val contentApi: ContentApi
) : BookingSummaryRepository {

    override suspend fun getBookingSummary(hotelCode: String, tier: TierType): Either<DomainException, BookingSummary> {
        // The tier is sent as its name string, not as the type itself.
        val response = contentApi.getBookingSummary(
                hotelCode = hotelCode,
                tier = tier.name
        )
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> Either.Right(response.r.toDomain())
        }
    }
}
