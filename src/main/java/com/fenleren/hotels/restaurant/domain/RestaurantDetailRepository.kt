/*
 * Fetches one restaurant's detail by hotel and restaurant code, yielding either a DomainException
 * or the detail.
 */
package com.fenleren.hotels.restaurant.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RestaurantDetailRepository {
    suspend fun getRestaurantDetail(
        hotelCode: String,
        restaurantCode: String,
        language: String? = null
    ): Either<DomainException, RestaurantDetail>
}
