/*
 * Loads restaurant detail content from the content API and converts it to the domain model,
 * reporting API and mapping failures as the Left side of an Either. The requested language is
 * tried first, sent as an empty string when null, and a not-found error leads to one more request
 * in "app-en-us". Only a successful response reaches the mapping step.
 */
package com.fenleren.hotels.restaurant.data

import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.RestaurantDetailResponse
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.restaurant.domain.RestaurantDetail
import com.fenleren.hotels.restaurant.domain.RestaurantDetailRepository
import org.funktionale.either.Either

class RestaurantDetailRepositoryImpl(
    private val contentApi: ContentApi
) : RestaurantDetailRepository {
    override suspend fun getRestaurantDetail(
        hotelCode: String,
        restaurantCode: String,
        language: String?
    ): Either<DomainException, RestaurantDetail> {
        // Retries with the English content when the restaurant isn't found in the requested language
        val response: Either<DomainException, RestaurantDetailResponse> =
            when (val result = contentApi.getRestaurantDetail(language ?: "", hotelCode, restaurantCode)) {
                is Either.Left -> {
                    // Other errors, and a not-found for "app-en-us" itself, are returned
                    // unchanged, so the fallback runs at most once; e.g. a null language sends ""
                    // first, then "app-en-us" on not-found.
                    if (!result.l.isApiProblem(ApiProblem.RESTAURANT_NOT_FOUND) || language == "app-en-us") {
                        Either.left(result.l)
                    } else {
                        // Whatever this second call returns, success or error, becomes the
                        // response as is.
                        contentApi.getRestaurantDetail("app-en-us", hotelCode, restaurantCode)
                    }
                }
                is Either.Right -> Either.right(result.r)
            }
        return when (response) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> {
                runCatching {
                    Either.right<DomainException, RestaurantDetail>(response.r.restaurant.toDomain())
                }.getOrElse {
                    Either.left(
                        InternalException(
                            problem = InternalProblem.MAPPING_ERROR,
                            cause = it
                        )
                    )
                }
            }
        }
    }
}
