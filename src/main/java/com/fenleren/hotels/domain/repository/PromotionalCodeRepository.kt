/*
 * Declares two suspending promo code checks: one takes a nullable search type, code and hotel and
 * yields only success or a DomainException, while the other returns a DiscoveryPromocode detail.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.discovery.promocode.domain.DiscoveryPromocode
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PromotionalCodeRepository {

    suspend fun validatePromotionalCode(
        searchType: String?,
        code: String?,
        hotelCode: String?
    ): Either<DomainException, Unit>

    suspend fun validatePromotionalCodeDetail(
        searchType: String,
        code: String
    ): Either<DomainException, DiscoveryPromocode>
}
