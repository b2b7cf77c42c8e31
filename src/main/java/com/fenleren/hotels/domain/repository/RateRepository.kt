/*
 * Declares one suspending rate search for a hotel, driven by SearchPreferences, a tax region flag
 * and an optional customer, returning Rates or a DomainException.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.Rates
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RateRepository {

    /**
     * sendTier defaults to true, so callers pass false only to change that.
     */
    suspend fun searchRates(
        searchPreferences: SearchPreferences,
        hotelCode: String,
        taxIncludedRegion: Boolean,
        user: CustomerProfile?,
        sendTier: Boolean = true
        ): Either<DomainException, Rates>
}
