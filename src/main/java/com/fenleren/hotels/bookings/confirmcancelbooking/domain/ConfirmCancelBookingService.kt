/*
 * Facade over three repositories for the cancel confirmation flow; each method forwards to one
 * repository and returns its Either untouched, with failures as Left DomainException and no
 * mapping or retry here.
 */
package com.fenleren.hotels.bookings.confirmcancelbooking.domain

import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class ConfirmCancelBookingService(
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val exchangeRateRepository: ExchangeRateRepository
) {

    /**
     * Right(Unit) means the removal succeeded.
     */
    fun removeSearchPreferences(): Either<DomainException, Unit> = searchPreferencesRepository.removeSearchPreferences()

    fun getUserPreferences(): Either<DomainException, UserPreferences> = userPreferencesRepository.getUserPreferences()

    /**
     * The only suspending call, so it must run inside a coroutine; currencyCode is passed through
     * unchecked.
     */
    suspend fun getExchangeRates(currencyCode: String): Either<DomainException, List<ExchangeRate>> = exchangeRateRepository.getExchangeRates(currencyCode)
}
