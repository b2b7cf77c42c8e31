/*
 * Suspending lookup of a hotel's extra review data, where Left carries an exception and Right the
 * result.
 */
package com.fenleren.hotels.reviews.domain

import com.fenleren.hotels.reviews.domain.model.ReviewsExtra
import org.funktionale.either.Either

interface ReviewsExtraRepository {
    suspend fun getReviewsExtra(
            hotelCode: String,
            language: String? = null
    ): Either<Exception, ReviewsExtra>
}
