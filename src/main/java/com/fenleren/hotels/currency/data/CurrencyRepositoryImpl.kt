/*
 * Serves currencies from a cache and fills it from the exchange-rate API when the cache misses.
 * getCurrency looks up the code stored in the settings preferences, and getCurrencies returns the
 * whole cache. On a miss, both call getFromApi and then clearAndSaveAll, which replaces every
 * earlier entry. getFromApi fetches rates quoted against USD, maps them, puts
 * Currency.hotelCurrency in front and drops unsupported codes. Failures come back on the Left side
 * as a DomainException and are not thrown.
 */
package com.fenleren.hotels.currency.data

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.availability.toCurrency
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.toNonNull
import org.funktionale.collections.prependTo
import org.funktionale.either.Either
import org.funktionale.either.flatMap

private const val USD_CURRENCY_CODE = "USD"

/**
 * getFromApi removes these codes from every result, so they never reach the cache.
 */
internal val unsupportedCurrencies = listOf("LBP", "TRL")

/** The unsupported currency codes, as SettingsPreferences reads them. */
@JvmName("unsupportedCurrencyCodes")
fun getUnsupportedCurrencies(): List<String> = unsupportedCurrencies

internal class CurrencyRepositoryImpl(
    private val availabilityApi: AvailabilityApi,
    private val currencyCache: Cache<Currency>,
    private val preferencesHelper: PreferencesHelper,
) : CurrencyRepository {

    override suspend fun getCurrency(): Either<DomainException, Currency> {
        val currencyCode = preferencesHelper.getSettingsPreferences().currencyCode
        val problem = InternalProblem.CURRENCY_NOT_FOUND

        val cachedCurrency = currencyCache.get(currencyCode)
        // On a cache miss, the fresh API list replaces the whole cache before the code is looked
        // up again. If the code is not in that list, the lookup gives null, which toNonNull turns
        // into CURRENCY_NOT_FOUND.
        val currency: Either<DomainException, Currency> = if (cachedCurrency != null) {
            Either.right(cachedCurrency)
        } else {
            getFromApi()
                .flatMap { currencies ->
                    currencyCache.clearAndSaveAll(currencies)
                    Either.right(currencies)
                }
                .flatMap { Either.right(currencyCache.get(currencyCode)) }
                .toNonNull { InternalException(problem = problem) }
        }

        // On failure fall back to the currency cached under the empty key
        return currency.left().flatMap { exception ->
            Either.right<DomainException, Currency?>(currencyCache.get(""))
                .toNonNull { exception }
        }
    }

    override suspend fun getCurrencies(): Either<DomainException, List<Currency>> {
        val problem = InternalProblem.CURRENCY_NOT_FOUND

        // If getAll throws, the error is wrapped as UNKNOWN_ERROR and returned as is, without
        // trying the API.
        val cachedCurrencies = runCatching<Either<DomainException, List<Currency>>> {
            Either.right(currencyCache.getAll())
        }.getOrElse {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it))
        }
        // Only an empty cache leads on to the API fetch, and any non-empty cache is returned
        // unchanged.
        when (cachedCurrencies) {
            is Either.Left -> return cachedCurrencies
            is Either.Right -> if (cachedCurrencies.r.isNotEmpty()) return cachedCurrencies
        }

        return getFromApi()
            .flatMap { currencies ->
                currencyCache.clearAndSaveAll(currencies)
                Either.right(currencies)
            }
            .toNonNull { InternalException(problem = problem) }
    }

    override fun removeCurrencies() {
        currencyCache.removeAll()
    }

    private suspend fun getFromApi(): Either<DomainException, List<Currency>> =
        availabilityApi.getExchangeRates(USD_CURRENCY_CODE).flatMap { response ->
            runCatching<Either<DomainException, List<Currency>>> {
                // hotelCurrency comes first, followed by the mapped rates in API order. If any
                // toCurrency call throws, the whole result becomes MAPPING_ERROR.
                Either.right(Currency.hotelCurrency.prependTo(response.exchangeRates.map { it.toCurrency() }))
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }.flatMap { currencies -> Either.right(currencies.filter { it.code !in unsupportedCurrencies }) }
}
