/*
 * Gathers review data for one hotel code from five repositories and returns either a
 * DomainException or the result. getReviews runs four lookups concurrently and merges them into a
 * ReviewsHotelSummary. getMoreReviews fetches a further page of reviews from an offset, and
 * getRating passes the rating lookup straight through.
 */
package com.fenleren.hotels.reviews.domain

import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.ReviewsSummaryRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.reviews.domain.model.RatingSort
import com.fenleren.hotels.reviews.domain.model.Review
import com.fenleren.hotels.reviews.domain.model.ReviewsHotelSummary

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

class ReviewsService(
    private val ratingRepository: RatingRepository,
    private val hotelRepository: HotelRepository,
    private val reviewsExtraRepository: ReviewsExtraRepository,
    private val reviewsSummaryRepository: ReviewsSummaryRepository,
    private val reviewsRepository: ReviewsRepository
) {
    suspend fun getReviews(
        hotelCode: String,
        language: String,
        sort: RatingSort
    ): Either<DomainException, ReviewsHotelSummary> = coroutineScope {
        try {
            // All four requests start before any await, so the wait is roughly that of the slowest
            // call rather than the sum of all four.
            val hotelDeffer = async { hotelRepository.getHotel(hotelCode) }
            val reviewsExtraDeffer = async { reviewsExtraRepository.getReviewsExtra(hotelCode) }
            val reviewsSummaryDeffer = async { reviewsSummaryRepository.getReviewsSummary(hotelCode) }
            val reviewsDeffer = async { reviewsRepository.getReviews(hotelCode, language, sort) }
            // Hotel and summary are required; extra data and the reviews list are optional
            val details = reviewsSummaryDeffer.await().getOrThrow()
            val hotel = hotelDeffer.await().getOrThrow()
            val extra = reviewsExtraDeffer.await().getOrNull()
            // With getOrNull, a failed extra or reviews lookup becomes null in the summary instead
            // of failing the whole result.
            val reviews = reviewsDeffer.await().getOrNull()
            return@coroutineScope Either.right(ReviewsHotelSummary(hotel = hotel, reviewsExtra = extra, reviewsSummary = details, reviews = reviews))
        } catch (e: Throwable) {
            // Any throwable raised inside the try, including one from unwrapping the required
            // results, becomes a Left with UNKNOWN_ERROR that keeps the original as its cause.
            return@coroutineScope Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * Only the right side is mapped to its reviews list, so a Left from the repository is returned
     * unchanged.
     */
    suspend fun getMoreReviews(hotelCode: String, offset: Int? = null, sort: RatingSort, language: String): Either<DomainException, List<Review>> {
        return reviewsRepository
            .getReviews(hotelCode, language, sort, offset)
            .right().map {
                it.reviews
            }
    }

    /**
     * Delegates directly, with no wrapping or error translation.
     */
    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> {
        return ratingRepository.getRating(hotelCode)
    }
}
