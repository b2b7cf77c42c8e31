/*
 * Coordinates the search bar's domain work over injected repositories: reading and saving search
 * preferences, checking promotional codes, looking up hotels for a city or point of interest,
 * resetting filters and reading loyalty points. Several results come back as Either, with a
 * DomainException on the left. Initial preferences come from booking arguments when present.
 * Otherwise they come from stored preferences, which are replaced by defaults for a new search, or
 * have their dates reset and written back when the check-in date is invalid.
 */
package com.fenleren.hotels.searchbar.root.domain

import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.FiltersPreferencesRepository
import com.fenleren.hotels.domain.repository.HotelDestinationRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PromoCodeHistoryRepository
import com.fenleren.hotels.domain.repository.PromotionalCodeRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.resultspage.root.domain.SearchHotelsType
import com.fenleren.hotels.searchbar.root.MyBookingsArgs

import org.funktionale.either.Either

class SearchBarService(
  private val promoCodeHistoryRepository: PromoCodeHistoryRepository,
  private val promotionalCodeRepository: PromotionalCodeRepository,
  private val prefRepository: SearchPreferencesRepository,
  private val hotelDestinationRepository: HotelDestinationRepository,
  private val hotelPoiDestinationRepository: HotelDestinationRepository,
  private val filtersPreferencesRepository: FiltersPreferencesRepository,
  private val loyaltyCustomerRepository: LoyaltyCustomerRepository
) {

  /**
   * A failed lookup is folded into null, so callers get the point count or null and never the
   * error.
   */
  suspend fun getUserPoints() =
    loyaltyCustomerRepository.getLoyaltyCustomerOnce().fold({
      null
    }, {
      it.point
    })

  suspend fun validatePromoCode(searchPreferences: SearchPreferences): Either<DomainException, Unit> {
    // A missing promotional code is sent as an empty string. A hotel code goes along only when the
    // destination type is HOTEL; otherwise it is null.
    return promotionalCodeRepository.validatePromotionalCode(
      searchType = searchPreferences.specialRateId,
      code = searchPreferences.promotionalCode ?: "",
      hotelCode = when {
        (searchPreferences.destination?.type == DestinationType.HOTEL) -> searchPreferences.destination?.code
        else -> null
      }
    )
  }

  suspend fun getHotelDestinations(code: String): Either<DomainException, List<HotelDestination>> {
    // Uses the city search type; the POI variant below uses a separate repository instance with
    // SearchHotelsType.Poi.
    return hotelDestinationRepository.getHotels(SearchHotelsType.City(code)).map {
      it.hotelDestinations
    }
  }

  suspend fun getHotelDestinationsByPoi(request: String): Either<DomainException, List<HotelDestination>> {
    return hotelPoiDestinationRepository.getHotels(SearchHotelsType.Poi(request)).map {
      it.hotelDestinations
    }
  }

  fun savePreferences(preferences: SearchPreferences) {
    prefRepository.saveSearchPreferences(preferences)
  }


  // resets the saved filters and keeps only the given payment method
  fun resetFiltersAndUpdatePayment(paymentMethod: PaymentTypeFilter): Either<DomainException, FiltersPreferences> {
    // flatMap runs the save only after a successful read, and a failure from either step is
    // returned.
    return filtersPreferencesRepository.getFiltersPreferences().flatMap {
      filtersPreferencesRepository.saveFiltersPreferences(
        it.resetFilters().copy(
          paymentMethod = paymentMethod
        )
      )
    }
  }

  fun getInitialPreferences(
    myBookingsArgs: MyBookingsArgs?,
    destination: Destination?
  ): SearchPreferences {
    // Preferences from booking arguments take priority; otherwise stored preferences are used,
    // with the given destination replacing the stored one when it is not null.
    return myBookingsArgs?.searchPreferences
      ?: getSearchPreferences().map { preferences ->
        destination?.run { preferences?.copy(destination = this) } ?: preferences
      }.getOrThrow()
  }

  private fun getSearchPreferences(): Either<DomainException, SearchPreferences> {
    return prefRepository.getSearchPreferencesOrDefault().map {
      when {
        // A new search is checked first, so it yields fresh defaults even when the stored check-in
        // date is also invalid.
        it.isNewSearch -> SearchPreferences()
        it.isCheckInDateInvalid -> restoreSearchDates(it)
        else -> it
      }
    }
  }

  private fun restoreSearchDates(searchPreferences: SearchPreferences): SearchPreferences {
    val preferences: SearchPreferences = searchPreferences.copy(
      checkInDate = SearchPreferences.defaultCheckInDate,
      checkOutDate = SearchPreferences.defaultCheckOutDate
    )
    // Written back so the stored preferences hold the default dates as well.
    savePreferences(preferences)
    return preferences
  }

  suspend fun savePromoCode(preferences: SearchPreferences) {
    // Only a special rate whose castedRateCode is non-null is added to the promo code history.
    if (preferences.specialRate.castedRateCode != null) {
      promoCodeHistoryRepository.savePromoCode(preferences.specialRate)
    }
  }
}
