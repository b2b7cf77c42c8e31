/*
 * Domain layer for the single-offer screen. Each call passes straight through to one of the two
 * repositories and returns its Either, with a DomainException on the left. Only the related-offers
 * query builds its own input.
 */
package com.fenleren.hotels.offers.singleofferdetail.domain

import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.offers.root.domain.OffersInput
import com.fenleren.hotels.offers.root.domain.OffersRepository
import org.funktionale.either.Either

class SingleOffersService(
    private val offersRepository: OffersRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {
    /**
     * Related offers are fetched by hotel code with the priority filter fixed to the single value
     * "medium".
     */
    suspend fun getRelatedOffers(hotelCode: String): Either<DomainException, List<FullOffer>> {
        return offersRepository.getOffers(OffersInput(hotelCode = hotelCode, priorities = listOf("medium")))
    }

    suspend fun getSingleOffer(offerId: Int): Either<DomainException, FullOffer> {
        return offersRepository.getSingleOffer(offerId)
    }

    /**
     * Unlike the two offer calls, this one is not suspend, so it runs directly in the caller's
     * context.
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> {
        return searchPreferencesRepository.getSearchPreferences()
    }
}
