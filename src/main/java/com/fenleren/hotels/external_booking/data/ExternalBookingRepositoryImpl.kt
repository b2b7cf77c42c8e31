/*
 * Serves external booking info for one hotel code. It answers from the shared cache when the cache
 * holds that code. Otherwise it fetches the whole hotel map from the content API, caches every
 * entry and then picks out the requested one.
 */
package com.fenleren.hotels.external_booking.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.dto.ExternalHotelInfoDTO
import com.fenleren.hotels.data.api.content.response.ExternalBookingResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.external_booking.domain.ExternalBookingRepository
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class ExternalBookingRepositoryImpl(
    private val contentApi: ContentApi,
    private val cache: Cache<GenericCacheable<ExternalHotelInfo>>
) : ExternalBookingRepository {
    /**
     * A code missing from the response yields Right(null). Nothing gets cached for that code, so
     * every later call for it hits the API again.
     */
    override suspend fun getExternalBookingHotelInfo(hotelCode: String): Either<DomainException, ExternalHotelInfo?> {
        val cacheable = cache[hotelCode]?.value
        if (cacheable != null) {
            return Either.Right(cacheable)
        }
        return contentApi.getExternalBookingHotelInfo().right()
            .inlineFlatMap {
                // Caching runs before the lookup, so even a request for an unknown code fills the
                // cache for every other hotel in the response.
                saveToCache(it)
                Either.Right(it)
            }.right()
            .inlineFlatMap {
                // Looks up the requested code in the fetched map and converts it to the domain
                // type, giving null when the code is absent.
                Either.Right(it.hotels[hotelCode]?.toDomain())
            }
    }

    // Caches every hotel of the response, not just the requested one.
    private fun saveToCache(response: ExternalBookingResponse) {
        response.hotels.forEach { entry ->
            cache.save(
                entry.key.cacheWith(
                    value = entry.value.toDomain()
                )
            )
        }
    }
}

/**
 * Only url and dateFormat are carried into the domain model.
 */
private fun ExternalHotelInfoDTO.toDomain() = ExternalHotelInfo(
    url = this.url,
    dateFormat = this.dateFormat
)
