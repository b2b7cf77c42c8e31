/*
 * Declares a suspending per-hotel rating lookup that returns the API RatingResponse directly, plus
 * a synchronous removeRatings call.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RatingRepository {

    suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse>

    fun removeRatings()
}
