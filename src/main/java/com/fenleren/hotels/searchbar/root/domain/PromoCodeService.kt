/*
 * Gives the search bar promo-code and search-preference operations by passing each call unchanged
 * to one of three repositories and returning its Either, where Left holds a DomainException and
 * Right carries Unit. It holds no state of its own and imposes no order between calls.
 */
package com.fenleren.hotels.searchbar.root.domain

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository

import org.funktionale.either.Either

class PromoCodeService(
    private val promotionalCodeRepository: PromotionalCodeRepository,
    private val promoCodeHistoryRepository: PromoCodeHistoryRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {
    /**
     * All three inputs may be null; how nulls are treated is left to the repository.
     */
    suspend fun validatePromoCode(searchType: String?, code: String?, hotelCode: String?): Either<DomainException, Unit> {
        return promotionalCodeRepository.validatePromotionalCode(searchType, code, hotelCode)
    }

    suspend fun savePromoCode(rateSearchType: RateSearchType?): Either<DomainException, Unit> {
        return promoCodeHistoryRepository.savePromoCode(rateSearchType)
    }

    fun saveSearchPreferences(preferences: SearchPreferences): Either<DomainException, Unit> {
        return searchPreferencesRepository.saveSearchPreferences(preferences)
    }
}
