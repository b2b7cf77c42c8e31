/*
 * Gives access to exchange rates. Implementers supply only the lookup by currency code and the
 * removal. The default methods send a Price or a currency pair through that lookup.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull
import org.funktionale.either.Either

/**
 * Repository to provide access to [ExchangeRate] data.
 */
interface ExchangeRateRepository {
  /**
   * Get exchange rate.
   */
  suspend fun getExchangeRates(price: Price?): Either<DomainException, List<ExchangeRate>> {
    // A missing price is not an error: it yields an empty list as a success, and so does a price
    // without a currency.
    return if (price == null) {
      Either.right(emptyList())
    } else {
      val currency = price.currency
      if (currency == null) {
        Either.right(emptyList())
      } else {
        getExchangeRates(currency)
      }
    }
  }

  /**
   * Get exchange rate.
   */
  suspend fun getExchangeRate(from: String, to: String): Either<DomainException, ExchangeRate> {
    // Loads every rate for `from` and picks the first whose currencyCode equals `to`. If none
    // matches, find returns null, and toNonNull is given CURRENCY_NOT_FOUND for that case.
    return getExchangeRates(from).right().inlineFlatMap { rates ->
      Either.Right(rates.find { it.currencyCode == to })
    }.toNonNull { InternalException(problem = InternalProblem.CURRENCY_NOT_FOUND) }
  }

  /**
   * The lookup that both default methods above end in.
   */
  suspend fun getExchangeRates(currencyCode: String): Either<DomainException, List<ExchangeRate>>

  /**
   * Delete all [ExchangeRate].
   */
  fun removeExchangeRates(): Either<DomainException, Unit>
}
