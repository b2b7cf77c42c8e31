/*
 * Requests minimum prices for the hotels in a results list. It first reads the settings
 * preferences, then the loyalty customer, and combines them with the search preferences into one
 * HotelsMinPricesPreferences. That object goes to the minimum-prices repository. A settings
 * failure stops the chain and is returned as Left.
 */
package com.fenleren.hotels.resultspage.domain

import com.fenleren.hotels.common.domain.HotelMinimumPrice
import com.fenleren.hotels.common.domain.HotelsMinPricesPreferences
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.resultspage.list.presenter.viewmodel.HotelDestinationViewModel
import org.funktionale.either.Either

internal class HotelMinimumPriceFetch(
        private val hotelList: List<HotelDestinationViewModel>,
        private val service: ResultsListContainerService,
        private val searchPreferences: SearchPreferences
) {
    suspend operator fun invoke(): Either<DomainException, List<HotelMinimumPrice>> {
        // An empty list returns an empty success without calling any repository.
        if (hotelList.isEmpty()) {
            return Either.right(emptyList())
        }

        // Settings are required, so a Left here skips the loyalty lookup entirely.
        val pricesPreferences: Either<DomainException, HotelsMinPricesPreferences> =
            when (val settings = service.settingsPreferencesRepository.getSettingsPreferences()) {
                is Either.Left -> Either.Left(settings.l)
                is Either.Right -> {
                    // A failed loyalty lookup does not stop the price request; the customer is just left out
                    val loyaltyCustomer: LoyaltyCustomer? =
                        service.loyaltyCustomerRepository.getLoyaltyCustomerOnce().getOrNull()
                    Either.Right(HotelsMinPricesPreferences(hotelList, searchPreferences, settings.r, loyaltyCustomer))
                }
            }

        // Only a Right built above reaches the prices repository, whose Either becomes the result.
        return when (pricesPreferences) {
            is Either.Left -> Either.Left(pricesPreferences.l)
            is Either.Right -> service.hotelMinimumPricesRepository.getHotelMinimumPrices(pricesPreferences.r)
        }
    }
}
