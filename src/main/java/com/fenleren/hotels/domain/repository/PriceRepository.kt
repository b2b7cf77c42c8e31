/*
 * Declares a suspending lookup of a hotel's starting Price for an availability origin and tax
 * mode, plus a synchronous removePrices call.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PriceRepository {

    suspend fun getPriceFrom(
        hotelCode: String,
        origin: AvailabilityOrigin,
        taxIncluded: Boolean
    ): Either<DomainException, Price>

    fun removePrices()
}
