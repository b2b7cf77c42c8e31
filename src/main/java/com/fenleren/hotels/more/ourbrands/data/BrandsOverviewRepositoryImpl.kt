/*
 * Fetches brand content from the content API and maps it into a BrandsOverview, returning any
 * failure as a DomainException on the left of an Either.
 */
package com.fenleren.hotels.more.ourbrands.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.more.ourbrands.domain.BrandsOverview
import com.fenleren.hotels.more.ourbrands.domain.BrandsOverviewRepository
import org.funktionale.either.Either

class BrandsOverviewRepositoryImpl(private val contentApi: ContentApi) : BrandsOverviewRepository {

    override suspend fun getBrandsOverview(): Either<DomainException, BrandsOverview> {
        // The mapping runs only on the right side, so a left result from getBrands passes through
        // unchanged.
        return contentApi.getBrands().right().flatMap { response ->
            try {
                Either.right(BrandsOverview(response))
            } catch (e: Throwable) {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
    }
}
