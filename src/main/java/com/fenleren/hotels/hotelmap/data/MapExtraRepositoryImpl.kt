/*
 * Fetches a hotel's map extras from the content API and maps the raw result into a MapExtra. A
 * hotel-not-found failure triggers one retry with the English language value, and any other
 * failure passes through unchanged. Errors while mapping come back as an internal failure instead
 * of being thrown.
 */
package com.fenleren.hotels.hotelmap.data

import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.hotelmap.domain.MapExtra
import com.fenleren.hotels.hotelmap.domain.MapExtraRepository

import org.funktionale.either.Either

class MapExtraRepositoryImpl(
    private val contentApi: ContentApi,
) : MapExtraRepository {

    override suspend fun getMapExtra(
        hotelCode: String,
        language: String?,
    ): Either<DomainException, MapExtra> {
        // A null language is sent as an empty string.
        return contentApi.getMapExtras(
            language = language.orEmpty(),
            hotelCode = hotelCode
        ).left().inlineFlatMap { exception ->
            // Retry in English when the hotel is not found for the requested language
            if (!exception.isApiProblem(ApiProblem.HOTEL_NOT_FOUND)) {
                Either.left(exception)
            } else {
                // The retry is skipped when English was already requested, so the same request is
                // never repeated.
                if (language == "app-en-us") {
                    Either.left(exception)
                } else {
                    // The retry's result, whether success or failure, replaces the first one.
                    contentApi.getMapExtras(
                        language = "app-en-us",
                        hotelCode
                    )
                }
            }
        }.right().inlineFlatMap {
            // Any exception thrown while building MapExtra is caught and returned as a
            // MAPPING_ERROR failure instead of escaping the suspend call.
            runCatching { Either.right<DomainException, MapExtra>(MapExtra(it)) }.getOrElse {
                Either.left(InternalException(cause = it, problem = InternalProblem.MAPPING_ERROR))
            }
        }
    }
}
