/*
 * Suspending access to the selected currency and to the currency list, with failures returned as a
 * DomainException on the left instead of thrown.
 */
package com.fenleren.hotels.currency.domain

import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface CurrencyRepository {

    suspend fun getCurrency(): Either<DomainException, Currency>

    suspend fun getCurrencies(): Either<DomainException, List<Currency>>

    fun removeCurrencies()
}
