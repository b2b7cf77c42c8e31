/*
 * Fetches a hotel's extra review data through ContentApi and maps it into a ReviewsExtra domain
 * model, with failures carried as the Left side of an Either. If the first call fails with a
 * hotel-not-found problem, one second call is made with "app-en-us", unless that language was
 * already requested. Any other error passes through unchanged. A successful response is then
 * mapped, and an exception thrown while mapping becomes an InternalException instead of escaping
 * the suspend call.
 */
package com.fenleren.hotels.reviews.data

import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.ReviewsExtraResponse
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.reviews.domain.ReviewsExtraRepository
import com.fenleren.hotels.reviews.domain.model.ReviewsExtra

import org.funktionale.either.Either
import org.funktionale.either.flatMap

class HotelReviewsExtraRepositoryImpl(
    private val contentApi: ContentApi
) : ReviewsExtraRepository {

    override suspend fun getReviewsExtra(
        hotelCode: String,
        language: String?
    ): Either<DomainException, ReviewsExtra> {
        // A null language is sent as an empty string, so the API is always called with a non-null
        // language.
        val response = contentApi.getReviewsExtra(language.orEmpty(), hotelCode)
        // Falls back to the default language when the hotel is not found in the requested one
        val result: Either<DomainException, ReviewsExtraResponse> = when (response) {
            is Either.Left -> {
                val error = response.l
                // A null language is also not equal to "app-en-us", so a null request still gets
                // the fallback retry.
                if (error.isApiProblem(ApiProblem.HOTEL_NOT_FOUND)
                    && language != "app-en-us"
                ) {
                    // The retry's result is used as it stands, so a second hotel-not-found error
                    // is returned rather than retried again.
                    contentApi.getReviewsExtra("app-en-us", hotelCode)
                } else {
                    Either.left(error)
                }
            }
            is Either.Right -> Either.right(response.r)
        }
        return result
            .flatMap { response ->
                try {
                    Either.right(ReviewsExtra(response))
                } catch (e: Throwable) {
                    // Any Throwable from the ReviewsExtra constructor is reported as
                    // MAPPING_ERROR, keeping API errors and mapping errors apart for callers.
                    Either.left(InternalException(
                        cause = e,
                        problem = InternalProblem.MAPPING_ERROR
                    ))
                }
            }
    }

}
