/*
 * Returns hotel ratings from a per-hotel cache, or otherwise fetches them from the content API and
 * caches the result under the hotel code.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class RatingRepositoryImpl(
    private val contentApi: ContentApi,
    private val ratingCache: Cache<GenericCacheable<RatingResponse>>
) : RatingRepository {
    override suspend fun getRating(hotelCode: String): Either<DomainException, RatingResponse> {
        // A cached rating is returned without calling the API. API failures are passed through
        // uncached, so a later call tries again.
        return ratingCache.get(hotelCode)?.value?.run {
            Either.right<DomainException, RatingResponse>(this)
        } ?: contentApi.getRating(hotelCode)
            .inlineFlatMap {
                ratingCache.save(hotelCode cacheWith it)
                Either.right(it)
            }
    }

    /**
     * Clears every hotel's rating, so each next getRating goes to the API.
     */
    override fun removeRatings() {
        ratingCache.removeAll()
    }
}
