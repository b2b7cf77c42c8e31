/*
 * Fetches a restaurant's reviews summary through ContentApi and turns the raw payload into a
 * domain ReviewsSummary, so callers get an Either either way.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.RestaurantReviewsSummaryRepository
import org.funktionale.either.Either

internal class RestaurantReviewsSummaryRepositoryImpl(
    private val contentApi: ContentApi
) : RestaurantReviewsSummaryRepository {
    /**
     * A Left from the API is passed through with its DomainException unchanged; only a Right is
     * mapped, by handing its payload to the ReviewsSummary constructor.
     */
    override suspend fun getRestaurantReviewsSummary(restaurantCode: String): Either<DomainException, ReviewsSummary> =
        when (val response = contentApi.getRestaurantReviewsSummary(restaurantCode)) {
            is Either.Left -> Either.left(response.l)
            // A failure while mapping the response is reported as a mapping error
            is Either.Right -> runCatching { Either.right<DomainException, ReviewsSummary>(ReviewsSummary(response.r)) }
                .getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
        }
}
