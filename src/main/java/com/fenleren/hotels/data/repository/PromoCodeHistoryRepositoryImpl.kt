/*
 * Persists the promo-code search history through PreferencesHelper as (castedRateCode, id) pairs
 * and rebuilds RateSearchType values from them on read. Each method wraps its work in try/catch.
 * Any throwable, including a failed null assertion, comes back as a left InternalException with
 * UNKNOWN_ERROR instead of propagating.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import org.funktionale.either.Either

class PromoCodeHistoryRepositoryImpl(
    private val preferencesHelper: PreferencesHelper
) : PromoCodeHistoryRepository {

    override suspend fun getStoredPromoCodes(): Either<DomainException, List<RateSearchType>> {
        return try {
            // Pairs that map to equal RateSearchType values are collapsed by distinct, which keeps
            // the position of the first one.
            Either.right(
                preferencesHelper.getStoredPromoCodes()
                    .map { pair ->
                        RateSearchType.getByPromoCodeAndRate(pair)
                    }.distinct()
            )
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }


    override suspend fun savePromoCodes(
        promoCodeAndRateList: List<RateSearchType>
    ): Either<DomainException, Unit> {
        return try {
            // The whole list is mapped before savePromoCodesList is called. One entry with a null
            // castedRateCode therefore aborts the entire save, and nothing from this call reaches
            // preferencesHelper.
            Either.right(preferencesHelper.savePromoCodesList(promoCodeAndRateList
                .map { promoCodeAndRate -> promoCodeAndRate.castedRateCode!! to promoCodeAndRate.id }
            ))
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * Stores the same (rate code, id) pair shape that getStoredPromoCodes reads back. A null
     * rate or castedRateCode gives an UNKNOWN_ERROR result.
     */
    override fun savePromoCode(promoCodeAndRate: RateSearchType?): Either<DomainException, Unit> {
        return try {
            Either.right(preferencesHelper.savePromoCode(promoCodeAndRate!!.castedRateCode!! to promoCodeAndRate.id))
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    override suspend fun removePromoCodes(): Either<DomainException, Unit> {
        return try {
            // Removes the whole stored list at once, because no method here removes a single code.
            Either.right(preferencesHelper.removePromoCodesList())
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }
}
