/*
 * Fetches a hotel's extra services from ContentApi and wraps the payload in a domain
 * ServicesExtra, returning every outcome as an Either. A not-found failure falls back once to a
 * fixed language code. Conversion errors become MAPPING_ERROR failures rather than thrown
 * exceptions.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.ServicesExtra
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.ServicesExtraRepository
import org.funktionale.either.Either

class HotelServicesExtraRepositoryImpl(
    private val contentApi: ContentApi
) : ServicesExtraRepository {

    override suspend fun getServicesExtra(hotelCode: String, language: String?)
            : Either<DomainException, ServicesExtra> {
        // A null language is sent as an empty string, so the API always receives a non-null
        // argument.
        val response = contentApi.getServicesExtra(language.orEmpty(), hotelCode)
        // Retries with "app-en-us" when the hotel is not found in the requested language
        val servicesExtra = when (response) {
            is Either.Left -> {
                val error = response.l
                // Only HOTEL_NOT_FOUND triggers the retry; a null language also differs from the
                // fallback code, so it is retried too.
                if (error.isApiProblem(ApiProblem.HOTEL_NOT_FOUND) && language != "app-en-us") {
                    // The fallback result replaces the first one whether it succeeds or fails,
                    // with no further retry.
                    contentApi.getServicesExtra("app-en-us", hotelCode)
                } else {
                    Either.left(error)
                }
            }
            is Either.Right -> Either.right(response.r)
        }
        return when (servicesExtra) {
            is Either.Left -> Either.Left(servicesExtra.l)
            is Either.Right -> try {
                // The ServicesExtra constructor is inside the try, so anything it throws is caught
                // here.
                Either.right(ServicesExtra(servicesExtra.r))
            } catch (e: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
    }
}
