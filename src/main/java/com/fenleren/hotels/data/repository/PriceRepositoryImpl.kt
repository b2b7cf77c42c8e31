/*
 * Serves a hotel's starting price from a cache keyed by hotel code and falls back to the
 * availability API when nothing usable is cached. Errors stay inside the Either. Failures from
 * getPrices pass through unchanged, and a mapping failure becomes an InternalException with
 * MAPPING_ERROR. In both cases nothing is cached.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toPrice
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PriceRepository
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

class PriceRepositoryImpl(
    private val availabilityApi: AvailabilityApi,
    private val priceCache: Cache<GenericCacheable<Price>>
) : PriceRepository {

    // A cached price is returned directly; otherwise it is fetched and then cached under the hotel code.
    override suspend fun getPriceFrom(
        hotelCode: String,
        origin: AvailabilityOrigin,
        taxIncluded: Boolean
    ): Either<DomainException, Price> =
        priceCache.get(hotelCode)
            ?.value
            ?.let { price -> Either.right(price) }
            ?: availabilityApi.getPrices(
                listOf(hotelCode),
                taxIncluded,
                origin.value
            )
                .inlineFlatMap { response ->
                    try {
                        // Only priceFrom of the response is mapped, even though getPrices is given
                        // a list that holds just this hotel.
                        Either.right(response.priceFrom.toPrice())
                    } catch (e: Throwable) {
                        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                    }
                }
                .inlineFlatMap { price ->
                    priceCache.save(hotelCode.cacheWith(price))
                    // A cached entry whose value is null also falls through to the API, so that
                    // lookup reaches this save again.
                    Either.Right(price)
                }

    /**
     * Empties the whole price cache, so the next lookup for every hotel goes to the API.
     */
    override fun removePrices() {
        priceCache.removeAll()
    }

}
