package com.fenleren.hotels.restaurant.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.ReviewsSummary
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.RestaurantReviewsSummaryRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.funktionale.either.Either

/**
 * Domain-layer orchestrator for the full restaurant detail page.
 *
 * Combines three sources into a single result triple:
 * - Hotel
 * - RestaurantDetail
 * - ReviewsSummary? (TripAdvisor rating — null when no tripadvisorCode)
 *
 * Loading strategy:
 * hotelDeferred + detailDeferred fire simultaneously.
 * After detail resolves, tripadvisor fetch runs (if available).
 * Hotel is awaited after both detail and tripadvisor are done.
 */
class RestaurantDetailService(
    private val hotelRepository: HotelRepository,
    private val restaurantDetailRepository: RestaurantDetailRepository,
    private val restaurantReviewsSummaryRepository: RestaurantReviewsSummaryRepository,
    private val ratingRepository: RatingRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
) {

    /**
     * Returns Right only when both the hotel and the detail load; the reviews summary is optional
     * and never decides success.
     */
    suspend fun getRestaurantDetail(
        hotelCode: String,
        restaurantCode: String,
    ): Either<DomainException, Triple<Hotel, RestaurantDetail, ReviewsSummary?>> =
        coroutineScope {
            // Everything that throws inside this block, including getOrThrow on either fetch, ends
            // up as the single Left below.
            try {
                // Started before detail is awaited, so the hotel load overlaps the detail and
                // reviews calls. Total time is roughly the longer of hotel and detail plus
                // reviews, not their sum.
                val hotelDeferred = async {
                    hotelRepository.getHotel(hotelCode)
                }

                // Awaited first because its tripadvisorCode decides whether the reviews call runs.
                val detailDeferred = async {
                    restaurantDetailRepository.getRestaurantDetail(hotelCode, restaurantCode)
                }

                // Block on detail first to extract tripadvisorCode
                val detail = detailDeferred.await().getOrThrow()

                // TripAdvisor: nullable — null if tripadvisorCode is absent/blank
                val reviewsSummary: ReviewsSummary? = detail.tripadvisorCode
                    ?.takeIf { it.isNotBlank() }
                    ?.let { code ->
                        restaurantReviewsSummaryRepository
                            .getRestaurantReviewsSummary(code)
                            .getOrNull()
                    }

                // Hotel: a failed fetch fails the whole result
                val hotel = hotelDeferred.await().getOrThrow()

                // A null third value means either no usable tripadvisorCode or a reviews lookup
                // that getOrNull turned into null.
                Either.right(Triple(hotel, detail, reviewsSummary))
            } catch (e: Throwable) {
                // Every failure, whatever its source or original DomainException type, becomes
                // UNKNOWN_ERROR. The original is kept only as the cause.
                Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
            }
        }

    /**
     * Passthrough for the hotel-level rating.
     */
    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> =
        ratingRepository.getRating(hotelCode)

    /**
     * Search preferences from the repository.
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences?> =
        searchPreferencesRepository.getSearchPreferences()
}
