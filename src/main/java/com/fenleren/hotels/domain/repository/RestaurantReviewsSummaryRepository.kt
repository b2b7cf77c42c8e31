/*
 * Declares one suspending call that returns the ReviewsSummary for a restaurant code, or a
 * DomainException on failure.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RestaurantReviewsSummaryRepository {

    suspend fun getRestaurantReviewsSummary(restaurantCode: String): Either<DomainException, ReviewsSummary>
}
