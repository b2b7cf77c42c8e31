/*
 * Declares one suspending lookup of a hotel's ReviewsSummary; language defaults to null, so
 * callers may leave it out.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ReviewsSummaryRepository {

    suspend fun getReviewsSummary(
        hotelCode: String,
        language: String? = null
    ): Either<DomainException, ReviewsSummary>
}
