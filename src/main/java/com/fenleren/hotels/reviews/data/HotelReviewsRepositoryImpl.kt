/*
 * Fetches one page of a hotel's reviews, ordered by sortBy, through ContentApi and maps it into a
 * Reviews domain model inside an Either. An API error on the Left passes through flatMap
 * untouched. Only a successful response reaches mapping.
 */
package com.fenleren.hotels.reviews.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.reviews.domain.ReviewsRepository
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.domain.model.Reviews

import org.funktionale.either.Either
import org.funktionale.either.flatMap

class HotelReviewsRepositoryImpl(
    private val contentApi: ContentApi
) : ReviewsRepository {

    /**
     * offset and limit are nullable and are passed straight to the API, with no defaults applied
     * here.
     */
    override suspend fun getReviews(
        hotelCode: String,
        language: String,
        sortBy: RatingSort,
        offset: Int?,
        limit: Int?
    ): Either<DomainException, Reviews> {
        // Unlike the extras call, language is passed as is and there is no fallback language.
        return contentApi.getReviews(language, hotelCode, offset, limit, sortBy)
            .flatMap { response ->
                try {
                    Either.right(Reviews(response))
                } catch (e: Throwable) {
                    // An exception thrown while building Reviews becomes a MAPPING_ERROR Left
                    // instead of propagating out of the suspend call.
                    Either.left(InternalException(
                        cause = e,
                        problem = InternalProblem.MAPPING_ERROR
                    ))
                }
            }
    }

}
