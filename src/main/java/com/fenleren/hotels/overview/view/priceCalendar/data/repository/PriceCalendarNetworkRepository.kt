/*
 * Serves hotel price-calendar data, either as a list of per-date prices or as a summary, reading a
 * cache first and calling the availability API only on a miss. Both public methods follow the same
 * path: look up the cache, build a GetPriceCalendarNetworkRequest, call the API through
 * getPriceCalendar, map the response inside runCatching so a mapping exception becomes an
 * InternalException with MAPPING_ERROR, then write the result back to its cache.
 */
package com.fenleren.hotels.overview.view.priceCalendar.data.repository

import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.response.PriceCalendarNetworkResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.DatesCache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.cacheWith
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.overview.view.priceCalendar.data.GetPriceCalendarNetworkRequest
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarDate
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRepository
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarRequest
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarSummary
import org.funktionale.either.Either

internal class PriceCalendarNetworkRepository(
    private val availabilityApi: AvailabilityApi,
    private val datesCache: DatesCache<PriceCalendarDate>,
    private val summaryCache: Cache<GenericCacheable<PriceCalendarSummary>>
) : PriceCalendarRepository {
    override suspend fun getPrices(request: PriceCalendarRequest):
            Either<DomainException, List<PriceCalendarDate>> {

        // On a hit the method returns at once with no network call, and a cached empty list also
        // counts as a hit because only null means a miss.
        val cachedPrices = datesCache.get(request)
        if (cachedPrices != null) {
            return Either.right(cachedPrices)
        }

        val networkRequest = GetPriceCalendarNetworkRequest(request)
        // An API error passes through both flatMaps unchanged, so only a successful response is
        // mapped and cached.
        return getPriceCalendar(networkRequest)
            .inlineFlatMap { result ->
                runCatching { Either.right<DomainException, List<PriceCalendarDate>>(result.toPriceDates()) }
                    .getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }.inlineFlatMap { priceDates ->
                request.savePriceDates(priceDates)
                // The value is cached only after mapping succeeds, so a failed mapping never
                // reaches the cache.
                Either.Right(priceDates)
            }
    }

    override suspend fun getPriceSummary(request: PriceCalendarRequest):
            Either<DomainException, PriceCalendarSummary> {

        // The summary cache is keyed by requestId alone, so a stored summary is returned whatever
        // the other request fields are.
        val cachedSummary = summaryCache.get(request.requestId)?.value
        if (cachedSummary != null) {
            return Either.right(cachedSummary)
        }

        // The network call uses the converted request, while the cache read and write keep the
        // original request's requestId.
        val summaryRequest = request.asSummaryRequest()
        val networkRequest = GetPriceCalendarNetworkRequest(summaryRequest)
        return getPriceCalendar(networkRequest)
            .inlineFlatMap { result ->
                runCatching { Either.right<DomainException, PriceCalendarSummary>(result.toSummary()) }
                    .getOrElse { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) }
            }.inlineFlatMap { summary ->
                request.saveSummary(summary)
                Either.Right(summary)
            }
    }


    // Cache write failures are ignored
    private fun PriceCalendarRequest.savePriceDates(priceDates: List<PriceCalendarDate>) {
        // runCatching discards any write exception, so a cache failure never turns a successful
        // fetch into an error.
        runCatching { datesCache.set(this, priceDates) }
    }

    private fun PriceCalendarRequest.saveSummary(summary: PriceCalendarSummary) {
        runCatching { summaryCache.save(requestId cacheWith summary) }
    }

    private suspend fun getPriceCalendar(
        request: GetPriceCalendarNetworkRequest
    ): Either<DomainException, PriceCalendarNetworkResponse> {
        // The fields are passed by position, so their order must match the parameter order of
        // AvailabilityApi.getPriceCalendar.
        return availabilityApi.getPriceCalendar(
            request.hotelCode,
            request.startCheckDate,
            request.startSelectDate,
            request.nights,
            request.adults,
            request.children,
            request.rooms,
            request.searchType,
            request.promotionCode,
            request.futureDays,
            request.taxIncludedRegion,
            request.origin
        )
    }

    private fun PriceCalendarNetworkResponse.toSummary(): PriceCalendarSummary {
        return PriceCalendarSummary(this)
    }

    private fun PriceCalendarNetworkResponse.toPriceDates(): List<PriceCalendarDate> {
        // This creates one PriceCalendarDate per entry, in order, so an empty dates list gives an
        // empty result.
        return this.dates.map { PriceCalendarDate(it) }
    }
}
