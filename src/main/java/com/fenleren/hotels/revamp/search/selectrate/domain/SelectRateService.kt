/*
 * Gathers special rates and promo codes for the rate selection step, and passes search preferences
 * straight through to their repository. getSpecialRates merges the repository's rate search types
 * with the stored promo codes. removePromoCode rewrites the stored code list and updates recent
 * searches that used the removed rate. Any Left from a repository is returned by getSpecialRates
 * but silently ends the removal paths.
 */
package com.fenleren.hotels.revamp.search.selectrate.domain

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import com.fenleren.hotels.domain.repository.SearchHistoryRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository

import org.funktionale.collections.prependTo
import org.funktionale.either.Either

class SelectRateService(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val promoCodeHistoryRepository: PromoCodeHistoryRepository,
    private val promotionalCodeRepository: PromotionalCodeRepository,
    private val rateSearchTypeRepository: RateSearchTypeRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository
) {

    fun getSearchPreferences() = searchPreferencesRepository.getSearchPreferences()

    fun saveSearchPreferences(request: SearchPreferences) = searchPreferencesRepository.saveSearchPreferences(request)

    /**
     * The first rate type leads, then the stored codes, then the remaining rate types, and
     * distinct keeps the first occurrence of each; for example types [A, B] and stored [C, B] give
     * [A, C, B]. An empty rate type list makes first() throw NoSuchElementException.
     */
    suspend fun getSpecialRates(): Either<DomainException, List<RateSearchType>> {
        val lastUsedRateDescription = when (val rateSearchTypes = rateSearchTypeRepository.getRateSearchTypes()) {
            is Either.Left -> return Either.Left(rateSearchTypes.l)
            is Either.Right -> rateSearchTypes.r
        }
        val storedRateCodes = when (val promoCodes = promoCodeHistoryRepository.getStoredPromoCodes()) {
            is Either.Left -> return Either.Left(promoCodes.l)
            is Either.Right -> promoCodes.r
        }

        // Formulate
        // lastUsedRateDescription.first() + (storedRateCodes + lastUsedRateDescription.drop(1)).distinct()
        //
        // By reusing the extension `prependTo` defined in Funktionale.
        return Either.Right(
            lastUsedRateDescription.first().prependTo(storedRateCodes + lastUsedRateDescription.drop(1))
                .distinct()
        )
    }


    fun savePromoCode(preferences: SearchPreferences) {
        // Only a special rate with a non-null castedRateCode is added to the history.
        if (preferences.specialRate.castedRateCode != null) {
            promoCodeHistoryRepository.savePromoCode(preferences.specialRate)
        }
    }

    suspend fun removePromoCode(removeRate: RateSearchType) {
        val storedPromoCodes = when (val promoCodes = promoCodeHistoryRepository.getStoredPromoCodes()) {
            is Either.Left -> return
            is Either.Right -> promoCodes.r
        }
        val list = storedPromoCodes.toMutableList()
        // remove drops only the first equal entry and leaves the list unchanged if none matches.
        list.remove(removeRate)
        // Stored codes are cleared and then saved again without the removed one. Searches are
        // updated and the list saved only after the clear succeeds, and the save result is not
        // checked.
        if (promoCodeHistoryRepository.removePromoCodes() is Either.Right) {
            updateRecentSearches(removeRate)
            promoCodeHistoryRepository.savePromoCodes(list)
        }
    }

    private suspend fun updateRecentSearches(removeRate: RateSearchType) {
        val recentSearches = when (val searches = searchHistoryRepository.getRecentSearches()) {
            is Either.Left -> return
            is Either.Right -> searches.r
        }
        // Searches match by equality with the removed rate; each match gets updateSpecialRate and
        // is saved with the current time.
        val filteredSearches = recentSearches.filter { search -> search.rateSearchType == removeRate }
        filteredSearches.forEach { destinationHistorySearch ->
            destinationHistorySearch.updateSpecialRate()
            searchHistoryRepository.updateSearch(System.currentTimeMillis(), destinationHistorySearch
            )
        }
    }

    suspend fun validatePromoCode(rateId: String, code: String) = promotionalCodeRepository.validatePromotionalCode(rateId, code, null)

}
