/*
 * Reads the currency from the repository and falls back to Currency.hotelCurrency when getOrNull
 * gives null.
 */
package com.fenleren.hotels.common.service

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.currency.domain.CurrencyRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

class CurrencyService(
    private val currencyRepository: CurrencyRepository
) {

    /**
     * Declared as Right, so callers never have to handle an error value.
     */
    suspend fun getCurrency(): Either.Right<Nothing, Currency> {
        val currencyResult = currencyRepository.getCurrency().getOrNull()
        return Either.right(currencyResult ?: Currency.hotelCurrency)
    }
}
