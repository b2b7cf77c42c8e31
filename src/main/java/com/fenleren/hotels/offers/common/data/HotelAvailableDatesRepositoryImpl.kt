/*
 * Fetches a hotel's available dates, answering from the date cache when it has an entry for the
 * same input and otherwise calling the availability API. The response's date strings are parsed
 * into LocalDate values, and only a fully parsed list is cached. API errors and parse failures are
 * returned as Left and never cached.
 */
package com.fenleren.hotels.offers.common.data

import com.fenleren.hotels.common.domain.AvailableDatesInput
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.response.AvailableDatesResponse
import com.fenleren.hotels.data.cache.DatesCache
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.offers.common.domain.HotelAvailableDatesRepository
import org.funktionale.either.Either
import org.threeten.bp.LocalDate

class HotelAvailableDatesRepositoryImpl(
    private val availabilityApi: AvailabilityApi,
    private val availabilityCache: DatesCache<LocalDate>
) : HotelAvailableDatesRepository {

    override suspend fun getAvailableDates(
        availableDatesInput: AvailableDatesInput
    ): Either<DomainException, List<LocalDate>> {
        // A cache hit returns straight away, so the API is not called for that input.
        availabilityCache.get(availableDatesInput)?.let { return Either.right(it) }

        // Parse the returned date strings; a parsing failure becomes a mapping error
        val mapped: Either<DomainException, List<LocalDate>> =
            when (val response = AvailableDatesRequest(availableDatesInput).getAvailabilityDates()) {
                is Either.Left -> Either.Left(response.l)
                is Either.Right -> runCatching<Either<DomainException, List<LocalDate>>> {
                    // LocalDate.parse expects ISO dates, so one unparseable string fails the whole
                    // list instead of dropping only that entry.
                    Either.right(response.r.dates.map { LocalDate.parse(it) })
                }.getOrElse {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
                }
            }

        return when (mapped) {
            is Either.Left -> Either.Left(mapped.l)
            is Either.Right -> {
                availabilityCache.set(availableDatesInput, mapped.r) // Also put them into cache
                Either.Right(mapped.r)
            }
        }
    }

    /**
     * Maps the request onto the API's positional parameters. A null promotion code or start date
     * is sent as an empty string, while null children, futureDays and nights pass through as null.
     */
    private suspend fun AvailableDatesRequest.getAvailabilityDates(): Either<DomainException, AvailableDatesResponse> {
        return availabilityApi.getAvailabilityDates(
            hotelCode,
            adults,
            children,
            rooms,
            searchType,
            promotionCode.orEmpty(),
            futureDays,
            startCheckDate.orEmpty(),
            nights,
            origin
        )
    }
}
