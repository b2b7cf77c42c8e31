/*
 * Declares access to the offers for an authorization value and to the no-offers content, with
 * failures on the Either's left side.
 */
package com.fenleren.hotels.registered_offers.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RegisteredOffersRepository {
    suspend fun getRegisteredOffers(authorization: String): Either<DomainException, List<RegisteredOffer>>
    suspend fun getNoRegisteredOffers(): Either<DomainException, NoRegisteredOffers>
    fun removeNoRegisteredOffers()
}
