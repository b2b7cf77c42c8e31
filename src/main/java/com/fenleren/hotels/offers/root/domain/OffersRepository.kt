/*
 * Declares the data-access contract for offers, countries, registration, extras, prices and
 * restaurant offers, where each suspending call returns either a DomainException on the left or
 * its result on the right, so callers branch on the Either to handle failure.
 */
package com.fenleren.hotels.offers.root.domain

import com.fenleren.hotels.common.domain.FeaturedOffer
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferPrice
import com.fenleren.hotels.common.domain.OffersExtra
import com.fenleren.hotels.common.domain.OffersMinPricesInput
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface OffersRepository {

    /**
     * fullDataOffer defaults to true, so callers that omit it ask for full offer data.
     */
    suspend fun getOffers(offersInput: OffersInput, fullDataOffer: Boolean = true): Either<DomainException, List<FullOffer>>

    suspend fun getCountries(): Either<DomainException, List<OfferFilterCountry>>

    suspend fun getSingleOffer(offerId: Int): Either<DomainException, FullOffer>

    /**
     * email and rewardsNumber may be null, and success carries only Unit.
     */
    suspend fun registerOffer(
        offerId: String,
        email: String?,
        rewardsNumber: String?,
    ): Either<DomainException, Unit>

    suspend fun getOffersExtra(
        hotelCode: String,
        language: String? = null
    ): Either<DomainException, OffersExtra>

    /**
     * taxIncluded has no default, so each caller must say whether prices include tax.
     */
    suspend fun getOffersMinimumPrices(
        input: OffersMinPricesInput,
        taxIncluded: Boolean
    ): Either<DomainException, OfferPrice>

    suspend fun getOfferForPath(path: String): Either<DomainException, Offer>

    suspend fun getRestaurantOffers(
        hotelCode: String,
        language: String? = null
    ): Either<DomainException, List<FeaturedOffer>>
}
