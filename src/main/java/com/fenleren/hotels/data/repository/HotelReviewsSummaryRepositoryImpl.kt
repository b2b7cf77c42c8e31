/*
 * Fetches a hotel's reviews summary in the requested language and maps it to the domain type. It
 * retries at most once in "app-en-us" when the hotel is not found. A null language is sent as an
 * empty string.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.ReviewsSummaryRepository
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class HotelReviewsSummaryRepositoryImpl(private val contentApi: ContentApi) : ReviewsSummaryRepository {
    override suspend fun getReviewsSummary(hotelCode: String, language: String?): Either<DomainException, ReviewsSummary> {
        return contentApi.getReviewsSummary(language.orEmpty(), hotelCode)
                .left().inlineFlatMap { summary ->
                    // Retry in the default content language unless it was already requested
                    if ((summary.isHttpCodeNotFound() || summary.isApiProblem(ApiProblem.HOTEL_NOT_FOUND)) && language != "app-en-us") {
                        // The retry fires on an HTTP not-found or HOTEL_NOT_FOUND, unless the
                        // caller already asked for "app-en-us". For example, "app-fr" not found
                        // leads to a second call. A null language also retries, since null is not
                        // "app-en-us".
                        contentApi.getReviewsSummary("app-en-us", hotelCode)
                    } else Either.left(summary)
                }
                .right().inlineFlatMap { reviewsSummaryResponse ->
                    runCatching {
                        // An exception while building ReviewsSummary becomes a MAPPING_ERROR
                        // result instead of being thrown.
                        Either.right<DomainException, ReviewsSummary>(ReviewsSummary(reviewsSummaryResponse))
                    }.getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
                }
    }
}
