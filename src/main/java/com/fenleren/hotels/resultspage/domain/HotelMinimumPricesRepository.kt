/*
 * Declares a suspending source of hotel minimum prices for the given preferences, which returns
 * either a DomainException or the price list.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelsMinPricesPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface HotelMinimumPricesRepository {

    /**
     * Failures come back as a DomainException value rather than being thrown.
     */
    suspend fun getHotelMinimumPrices(
        hotelsMinPricesPreferences: HotelsMinPricesPreferences
    ): Either<DomainException, List<HotelMinimumPrice>>
}
