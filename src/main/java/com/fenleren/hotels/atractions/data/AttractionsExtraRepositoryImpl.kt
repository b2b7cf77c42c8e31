/*
 * Loads the extra attractions content for a hotel from ContentApi and maps it into the
 * AttractionsExtra domain model, returning every failure as Either.Left. The API response is
 * fetched first, possibly with a single English fallback. Only a successful response is then
 * converted.
 */
package com.fenleren.hotels.atractions.data

import com.fenleren.hotels.atractions.domain.AttractionsExtraRepository
import com.fenleren.hotels.atractions.domain.models.AttractionsExtra
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.AttractionsExtraResponse
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem

import org.funktionale.either.Either

class AttractionsExtraRepositoryImpl(
    private val contentApi: ContentApi
) : AttractionsExtraRepository {

    override suspend fun getAttractionsExtra(
        hotelCode: String,
        language: String?
    ): Either<DomainException, AttractionsExtra> {
        // Retry once in English when the hotel is not found for the requested language
        val response: Either<DomainException, AttractionsExtraResponse> =
            when (val result = contentApi.getAttractionsExtra(language ?: "", hotelCode)) {
                is Either.Left -> {
                    // A null language is sent as an empty string and still passes this check, so
                    // it also falls back. For example, HOTEL_NOT_FOUND for "app-fr-fr" retries
                    // with "app-en-us", but the same error for "app-en-us" is returned as it is.
                    if (result.l.isApiProblem(ApiProblem.HOTEL_NOT_FOUND) && language != "app-en-us")
                        // The fallback's result, Left or Right, is used directly, so there is at
                        // most one retry.
                        contentApi.getAttractionsExtra("app-en-us", hotelCode)
                    else Either.left(result.l)
                }
                is Either.Right -> Either.right(result.r)
            }
        // API errors pass through unchanged. An exception thrown while building AttractionsExtra
        // becomes an InternalException with MAPPING_ERROR, keeping the exception as its cause.
        return when (response) {
            is Either.Left -> Either.left(response.l)
            is Either.Right -> runCatching<Either<DomainException, AttractionsExtra>> {
                Either.right(AttractionsExtra(response.r))
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
    }

}
