/*
 * Fetches the confirmation banner from the content API and turns the response into a
 * ConfirmationBanner. Any failure during that conversion is returned as an InternalException with
 * MAPPING_ERROR instead of being thrown.
 */
package com.fenleren.hotels.confirmation.data

import com.fenleren.hotels.confirmation.domain.BannerRepository
import com.fenleren.hotels.confirmation.domain.model.ConfirmationBanner
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.ConfirmationBannerResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class BannerRepositoryImpl(private val contentApi: ContentApi) : BannerRepository {

    override suspend fun getConfirmationBanner(): Either<DomainException, ConfirmationBanner> =
        contentApi.getConfirmationBanner().right().inlineFlatMap { result ->
            try {
                // The cast and the ConfirmationBanner constructor both run inside the try, so a
                // response of another type, or one the constructor rejects, becomes a left value.
                Either.right(ConfirmationBanner(result as ConfirmationBannerResponse))
            } catch (t: Throwable) {
                Either.left(InternalException(cause = t, problem = InternalProblem.MAPPING_ERROR))
            }
        }
}
