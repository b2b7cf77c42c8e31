/*
 * Declares suspending lookups for per-day calendar prices and a summary, each returning Either a
 * DomainException or the result.
 */
package com.fenleren.hotels.overview.view.priceCalendar.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PriceCalendarRepository {

    suspend fun getPrices(request: PriceCalendarRequest): Either<DomainException, List<PriceCalendarDate>>

    suspend fun getPriceSummary(request: PriceCalendarRequest): Either<DomainException, PriceCalendarSummary>
}
