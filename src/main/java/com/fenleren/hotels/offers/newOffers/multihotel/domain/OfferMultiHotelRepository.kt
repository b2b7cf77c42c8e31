/*
 * Declares the data source for multi-hotel offers. It has a suspending lookup of one offer by id,
 * which yields either a DomainException or the full offer, and a batch query for minimum hotel
 * prices.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.domain

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.HotelPriceFrom
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.domain.exception.DomainException

import org.funktionale.either.Either

interface OfferMultiHotelRepository {
    suspend fun getMultiHotelOffer(id: Int): Either<DomainException, FullOffer>

    suspend fun getOffersMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): List<HotelPriceFrom>
}
