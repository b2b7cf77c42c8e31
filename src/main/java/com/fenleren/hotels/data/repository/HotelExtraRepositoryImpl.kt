/*
 * Loads a hotel's extra content through a read-through cache keyed by hotel code plus the gallery
 * flag, and fetches its restaurant list without caching. getHotelExtra first checks the cache. On
 * a miss it calls the content API, retries with "app-en-us" when the hotel is not found, maps the
 * response, and saves only successful results. removeHotelExtra clears every cached entry, so
 * later getHotelExtra calls go back to the API.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class HotelExtraRepositoryImpl(
        private val contentApi: ContentApi,
        private val hotelExtraCache: Cache<GenericCacheable<HotelExtra>>
) : HotelExtraRepository {

    override suspend fun getHotelExtra(
            hotelCode: String,
            galleryWithVideos: Boolean
    ): Either<DomainException, HotelExtra> {
        // The key is plain string concatenation, so hotel "H1" with videos gives "H1true". An
        // entry whose value is null is treated as a miss.
        hotelExtraCache.get(hotelCode + galleryWithVideos)?.value?.let {
            return Either.right(it)
        }
        // Fall back to the default content language when the hotel is unknown in the primary one
        val hotelOverview = contentApi.getHotelOverview("", hotelCode, galleryWithVideos)
                .left().inlineFlatMap { overview ->
                    if (overview.isApiProblem(ApiProblem.HOTEL_NOT_FOUND)) {
                        // Only HOTEL_NOT_FOUND triggers this single retry. Other failures, and a
                        // failure of the retry itself, reach the caller unchanged.
                        contentApi.getHotelOverview("app-en-us", hotelCode, galleryWithVideos)
                    } else Either.left(overview)
                }
                .right().inlineFlatMap { hotelExtraResponse ->
                    runCatching { Either.right<DomainException, HotelExtra>(HotelExtra(hotelExtraResponse)) }
                            .getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
                }
        // Only a mapped HotelExtra is saved. API failures and MAPPING_ERROR results skip the save,
        // so the next call asks the API again.
        return hotelOverview.right().inlineFlatMap {
            hotelExtraCache.save((hotelCode + galleryWithVideos).cacheWith(it))
            Either.right<DomainException, HotelExtra>(it)
        }
    }

    override fun removeHotelExtra() {
        // Drops the entries for every hotel and both gallery flags, not just one key.
        hotelExtraCache.removeAll()
    }

    override suspend fun getRestaurantsInfo(hotelCode: String): Either<DomainException, List<Restaurant>?> {
        return contentApi.getHotelRestaurants(hotelCode)
                .right().inlineFlatMap { hotelRestaurantsResponse ->
                    runCatching { Either.right<DomainException, List<Restaurant>?>(hotelRestaurantsResponse.restaurants?.map { it.toDomain() }) }
                            .getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
                }
    }
}
