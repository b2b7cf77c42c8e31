/*
 * Gives the rate details presenter the hotel and the saved search preferences by passing each call
 * straight to one of two repositories. Failures come back as a DomainException on the Either's
 * left side.
 */
package com.fenleren.hotels.checkout.price_summary.domain

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import org.funktionale.either.Either

class RateDetailsService(
        private val searchPreferencesRepository: SearchPreferencesRepository,
        private val hotelRepository: HotelRepository
) {
    /**
     * Because this suspends, it has to be called from a coroutine. The hotel code goes to the
     * repository unchanged.
     */
    suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel> = hotelRepository.getHotel(hotelCode)
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> = searchPreferencesRepository.getSearchPreferences()
}
