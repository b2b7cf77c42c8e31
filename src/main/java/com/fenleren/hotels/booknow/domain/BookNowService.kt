/*
 * Works out what a hotel's booking screen shows: its status and a "from" price in the user's
 * chosen currency. The price path reads settings first, then either asks the price repository
 * directly (when search preferences cannot be loaded) or searches rates with those preferences and
 * the current customer. Either way, it converts the result with the exchange rate matching the
 * settings currency. Every failure along the way collapses to a null price rather than an error.
 */
package com.fenleren.hotels.booknow.domain

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.domain.getLowestPriceRate
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.PriceRepository
import com.fenleren.hotels.domain.repository.RateRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull

import org.funktionale.either.Either

class BookNowService(
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val hotelRepository: HotelRepository,
    private val priceRepository: PriceRepository,
    private val rateRepository: RateRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val exchangeRateRepository: ExchangeRateRepository
) {
    /**
     * A failed hotel lookup, a missing status or a missing code all fall back to ACTIVE, so
     * callers always get a status.
     */
    suspend fun getHotelStatus(hotelCode: String): HotelStatusCode = hotelRepository
            .getHotel(hotelCode)
            .map { it.hotelStatus?.code }
            .getOrNull() ?: HotelStatusCode.ACTIVE

    fun getSearchPreferences() = searchPreferencesRepository.getSearchPreferences()

    // Hotels that have not opened yet have no price
    suspend fun getPriceFrom(hotelCode: String): Price? = hotelRepository.getHotel(hotelCode)
            .inlineFlatMap {
                if (it.hotelStatus?.code == HotelStatusCode.FUTURE) {
                    Either.Right(null)
                } else {
                    // Any Left from the price lookup is already turned into null inside
                    // getHotelPrice, so this branch is always Right.
                    Either.Right(getHotelPrice(hotelCode))
                }
            }
            .getOrNull()

    /**
     * Settings are needed first because they supply both the tax flag for the lookup and the
     * target currency for conversion; a Left from settings, the price source or conversion ends as
     * null.
     */
    private suspend fun getHotelPrice(hotelCode: String): Price? = settingsPreferencesRepository
            .getSettingsPreferences()
            .inlineFlatMap { settings ->
                when (val searchPreferences = searchPreferencesRepository.getSearchPreferences()) {
                    is Either.Left ->
                        priceRepository.getPriceFrom(hotelCode, AvailabilityOrigin.PRICE_WE, settings.isTaxIncluded)

                    is Either.Right -> getPriceWithPreferences(searchPreferences.r, hotelCode, settings.isTaxIncluded)
                }.inlineFlatMap { price ->
                    Either.Right(
                            price.convertPriceNullable(
                                    getExchangeRateForPrice(price, settings)
                            )
                    )
                }
            }
            .getOrNull()

    /**
     * component2 yields the Right value or null, so a failed rate lookup is treated like an empty
     * list; no rate with the settings currency code gives null.
     */
    private suspend fun getExchangeRateForPrice(
        price: Price,
        settings: SettingsPreferences
    ) = (exchangeRateRepository.getExchangeRates(price).component2() ?: emptyList())
            .firstOrNull { it.currencyCode == settings.currencyCode }

    /**
     * The customer may be null when there are no stored preferences or no profile; the search is
     * still made with that null user.
     */
    private suspend fun getPriceWithPreferences(
            searchPreferences: SearchPreferences,
            hotelCode: String,
            isTaxIncluded: Boolean
    ): Either<DomainException, Price> = getUser().let { user ->
        rateRepository.searchRates(searchPreferences, hotelCode, isTaxIncluded, user)
                .flatMap { result ->
                    Either.Right(result.rates.getLowestPriceRate())
                }
    }.toNonNull {
        // Reached when the rate search succeeds but getLowestPriceRate yields null, turning a
        // missing price into a Left.
        InternalException(
                problem = InternalProblem.UNKNOWN_ERROR,
                cause = NullPointerException("Missing price in BookNow")
        )
    }

    /**
     * The stored preferences token is what links to the customer profile; any Left in either step
     * becomes null.
     */
    private suspend fun getUser(): CustomerProfile? = userPreferencesRepository.getUserPreferences()
            .inlineFlatMap { preferences ->
                customerProfileRepository.getCustomerProfile(preferences.token, false)
            }
            .getOrNull()
}
