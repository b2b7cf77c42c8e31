/*
 * Declares storage of promo codes as RateSearchType entries: a suspending read, bulk save and
 * removal, plus a synchronous single save that accepts null, all reporting failure through Either.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface PromoCodeHistoryRepository {

    suspend fun getStoredPromoCodes(): Either<DomainException, List<RateSearchType>>

    fun savePromoCode(promoCodeAndRate: RateSearchType?): Either<DomainException, Unit>

    suspend fun savePromoCodes(promoCodeAndRateList: List<RateSearchType>): Either<DomainException, Unit>

    suspend fun removePromoCodes(): Either<DomainException, Unit>

}
