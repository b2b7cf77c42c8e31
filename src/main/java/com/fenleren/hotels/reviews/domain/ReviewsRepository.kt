/*
 * Suspending fetch of a hotel's reviews in a given language and sort order, where Left holds a
 * DomainException.
 */
package com.fenleren.hotels.reviews.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.domain.model.Reviews
import org.funktionale.either.Either

interface ReviewsRepository {
    /**
     * A null offset and a null limit leave paging to the implementation.
     */
    suspend fun getReviews(
            hotelCode: String,
            language: String,
            sortBy: RatingSort,
            offset: Int? = null,
            limit: Int? = null
    ): Either<DomainException, Reviews>
}
