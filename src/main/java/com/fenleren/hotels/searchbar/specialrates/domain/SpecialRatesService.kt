/*
 * Builds a merged list of special rates from the rate-search-type repository and stored promo
 * codes, and deletes a promo code from promo code storage and recent search history.
 * getSpecialRates returns the first repository failure as a Left. removePromoCode reads the stored
 * codes, clears storage, updates matching recent searches, then saves the remaining codes. Any
 * failure during removal ends the call silently.
 */
package com.fenleren.hotels.searchbar.specialrates.domain

import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.data.repository.SearchHistoryPreferencesRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import org.funktionale.collections.prependTo
import org.funktionale.either.Either

public class SpecialRatesService(
    private val rateSearchTypeRepository: RateSearchTypeRepository,
    private val promoCodeHistoryRepository: PromoCodeHistoryRepository,
    private val searchHistoryPreferencesRepository: SearchHistoryPreferencesRepository,
) {
    public suspend fun getSpecialRates(): Either<DomainException, List<RateSearchType>> {
        val endpointRates = when (val rates = rateSearchTypeRepository.getRateSearchTypes()) {
            is Either.Left -> return Either.Left(rates.l)
            is Either.Right -> rates.r
        }
        return when (val promoCodes = promoCodeHistoryRepository.getStoredPromoCodes()) {
            is Either.Left -> Either.Left(promoCodes.l)
            is Either.Right -> {
                val storedPromoCodes = promoCodes.r
                // distinct() keeps first occurrences, so duplicates move up. Example: endpoint
                // [A,B,C] and stored [P,B] give A,P,B,B,C, then A,P,B,C.
                val endpointRatesWithoutTopDeals = endpointRates.drop(1)
                // The first endpoint rate stays on top, followed by the stored promo codes and the remaining rates.
                Either.Right(endpointRates.first().prependTo(storedPromoCodes + endpointRatesWithoutTopDeals).distinct())
            }
        }
    }

    public suspend fun removePromoCode(removeRate: RateSearchType) {
        val promoCodes = when (val storedPromoCodes = promoCodeHistoryRepository.getStoredPromoCodes()) {
            is Either.Left -> return
            is Either.Right -> storedPromoCodes.r.toMutableList()
        }
        // remove() deletes only the first equal entry and does nothing if none matches.
        promoCodes.remove(removeRate)
        // Storage is cleared first and refilled below with the shortened list, so a Left here
        // leaves the stored codes untouched.
        when (promoCodeHistoryRepository.removePromoCodes()) {
            is Either.Left -> return
            is Either.Right -> {
                updateRecentSearches(removeRate)
                // The result of saving is ignored.
                promoCodeHistoryRepository.savePromoCodes(promoCodes)
            }
        }
    }

    private suspend fun updateRecentSearches(removeRate: RateSearchType) {
        val recentSearches = when (val searches = searchHistoryPreferencesRepository.getRecentSearches()) {
            is Either.Left -> return
            is Either.Right -> searches.r
        }
        // Matching uses equality on rateSearchType, so every search with that rate is updated.
        val destinationWithRate = recentSearches.filter { historySearch ->
            historySearch.rateSearchType == removeRate
        }
        if (destinationWithRate.isEmpty()) {
            return
        }

        destinationWithRate.forEach { historySearch ->
            historySearch.updateSpecialRate()
            // Each updated search is stored with the current time as its timestamp.
            searchHistoryPreferencesRepository.updateSearch(timestamp = System.currentTimeMillis(), destination = historySearch)
        }
    }
}
