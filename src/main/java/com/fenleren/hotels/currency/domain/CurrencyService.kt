/*
 * Splits the repository's currency list into top currencies and the rest, and stores a chosen
 * currency code in the settings preferences. Each list call fetches the list again from the
 * repository. A repository failure is passed on unchanged, and any exception while filtering
 * becomes a mapping error.
 */
package com.fenleren.hotels.currency.domain

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.TopCurrencies
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import org.funktionale.either.Either

class CurrencyService(
    private val currencyRepository: CurrencyRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
) {

    suspend fun popularCurrencies(): Either<DomainException, List<Currency>> {
        // The right projection is used only for its wrapped Either, which is then matched as Left
        // or Right.
        val projection = currencyRepository.getCurrencies().right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> runCatching {
                // Keeps only the currencies whose code appears in TopCurrencies; allCurrencies
                // keeps the complement of the same list.
                Either.right<DomainException, List<Currency>>(
                    either.r.filter { currency -> currency.isTopCurrency() }
                )
            }.getOrElse { error ->
                // Any failure while filtering is reported as a mapping error
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }

    /**
     * Returns only the currencies outside TopCurrencies, so no currency returned by
     * popularCurrencies is repeated here.
     */
    suspend fun allCurrencies(): Either<DomainException, List<Currency>> {
        val projection = currencyRepository.getCurrencies().right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, List<Currency>>(
                    either.r.filter { currency -> currency.isTopCurrency().not() }
                )
            }.getOrElse { error ->
                // Any failure while filtering is reported as a mapping error
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error))
            }
        }
    }

    /**
     * The preferences are read first because the whole object is saved back; if the read fails,
     * its Left is returned and nothing is written.
     */
    suspend fun saveCurrency(currency: Currency): Either<DomainException, Unit> {
        val projection = settingsPreferencesRepository.getSettingsPreferences().right()
        return when (val either = projection.e) {
            is Either.Left -> Either.Left(either.l)
            is Either.Right -> {
                // Only currencyCode changes, so the other settings keep their saved values.
                val userPreference = either.r.copy(currencyCode = currency.code)
                settingsPreferencesRepository.saveSettingsPreferences(
                    userPreference
                )
                Either.Right(Unit)
            }
        }
    }

    /**
     * The code is uppercased before the lookup, so a lowercase code matches an entry named with
     * its uppercase form; the entry names are rebuilt on every call.
     */
    private fun Currency.isTopCurrency(): Boolean {
        val topCurrencies = TopCurrencies.entries.map { currency -> currency.name }
        return topCurrencies.contains(code.uppercase())
    }

}
