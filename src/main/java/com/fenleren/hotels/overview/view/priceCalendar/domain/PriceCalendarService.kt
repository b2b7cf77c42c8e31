/*
 * Builds price calendar requests from stored search preferences and the tax setting, and loads
 * prices and summaries from PriceCalendarRepository. Loaded amounts are converted with the
 * exchange rate whose currency code matches the currency in settings preferences. Repository
 * errors are turned into null results through getOrNull. The other methods read search or filter
 * preferences, change them and save them back, and the service keeps no state of its own.
 */
package com.fenleren.hotels.overview.view.priceCalendar.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

// Inline so the transform may call suspend functions.
private inline fun <L, R, T> Either<L, R>.inlineMap(transform: (R) -> T): Either<L, T> =
    when (this) {
        is Either.Left -> Either.Left(l)
        is Either.Right -> Either.Right(transform(r))
    }

class PriceCalendarService(
    private val priceCalendarRepository: PriceCalendarRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val filtersPreferencesRepository: FiltersPreferencesRepository,
    private val exchangeRateRepository: ExchangeRateRepository
) {

    /**
     * The request's dates are passed through coerceMinimumDate before the call. The first entry
     * with a non-null price chooses the rate, and every entry is then converted with it. For
     * example, if the first of three entries has no price, the second entry's price is used. When
     * no rate matches, the prices stay as returned. An empty list gives null, the same as an
     * error.
     */
    suspend fun getPrices(request: PriceCalendarRequest) = priceCalendarRepository.getPrices(request.coerceMinimumDate())
        .inlineMap { prices ->
            val price = prices.firstOrNull { it.price != null }?.price
            val exchangeRate = getExchangeRate(price)
            if (exchangeRate != null) prices.map { it.convertPrice(exchangeRate) } else prices
        }
        .getOrNull()?.takeIf { it.isNotEmpty() }

    suspend fun getSummary(request: PriceCalendarRequest) = priceCalendarRepository.getPriceSummary(request)
        .inlineMap { summary ->
            val exchangeRate = getExchangeRate(summary.averagePrice)
            // If convertPrice returns null, the unconverted summary is kept.
            if (exchangeRate != null) summary.convertPrice(exchangeRate) ?: summary else summary
        }
        .getOrNull()

    private suspend fun getExchangeRate(price: Price?): ExchangeRate? {
        // component2 reads the Right side of the result, and orEmpty turns a missing list into an
        // empty one. The method returns null when the rates can't be loaded, when the currency
        // code can't be read, or when no rate has that code.
        val exchangeRates = exchangeRateRepository.getExchangeRates(price).component2().orEmpty()
        val currencyCode = settingsPreferencesRepository.getSettingsPreferences().map { it.currencyCode }.getOrNull()
        return exchangeRates.firstOrNull { it.currencyCode == currencyCode }
    }

    /**
     * Without a request, this returns the stored preferences or their defaults. With a request,
     * the result is whatever updatePreferences makes of them.
     */
    fun getSearchPreferences(request: PriceCalendarRequest? = null): Either<DomainException, SearchPreferences> {
        return searchPreferencesRepository.getSearchPreferencesOrDefault().map {
            request?.updatePreferences(it) ?: it
        }
    }

    fun getInitialRequest(isSaver: Boolean, usePoints: Boolean, origin: AvailabilityOrigin): PriceCalendarRequest {
        return getRequest(isSaver = isSaver, isInitial = true, usePoints = usePoints, origin = origin)
    }

    private fun getRequest(
        isSaver: Boolean,
        isInitial: Boolean,
        usePoints: Boolean,
        origin: AvailabilityOrigin
    ): PriceCalendarRequest {
        // getOrThrow makes this throw if the preferences can't be read. isTaxIncluded is null when
        // the settings can't be read.
        return getSearchPreferences().map { request ->
            PriceCalendarRequest(request, getIsTaxIncluded(), isSaver, isInitial, usePoints, origin)
        }.getOrThrow()
    }

    private fun getIsTaxIncluded(): Boolean? = settingsPreferencesRepository.getSettingsPreferences().getOrNull()?.isTaxIncluded

    fun setFilterPaymentMethod(points: Boolean) {
        // The new filter is saved only if the current filters were read successfully. A true value
        // for points selects POINTS_CASH_AND_POINTS.
        filtersPreferencesRepository.getFiltersPreferences().map {
            filtersPreferencesRepository.saveFiltersPreferences(it.copy(
                paymentMethod = if (points) PaymentTypeFilter.POINTS_CASH_AND_POINTS else PaymentTypeFilter.CASH
            ))
            it
        }
    }

    /**
     * Only the saved copy has the nearby hotel set as its destination. The returned preferences
     * are the merged ones without that change.
     */
    fun updateSearchPreferences(request: PriceCalendarRequest, keepSelectedDates: Boolean) =
        getSearchPreferences(if (keepSelectedDates) request else request.withoutDates()).map { preferences ->
            searchPreferencesRepository.saveSearchPreferences(preferences.withNearbyHotelAsDestination())
            preferences
        }

    private fun changeSearchPreferences(transform: (SearchPreferences) -> SearchPreferences) =
        getSearchPreferences().map { preferences ->
            searchPreferencesRepository.saveSearchPreferences(transform(preferences))
            // The caller gets the preferences as they were before the transform was applied.
            preferences
        }

    fun removeNearbyHotelFromPreferences() = changeSearchPreferences { it.copy(nearbyHotel = null) }
}
