/*
 * This class serves the room display screen: it forwards hotel, room, rating, gallery, extras and
 * nearby-hotel lookups to their repositories. It also combines settings, user preferences and the
 * customer profile to search rates and create a pre-booking. Most calls return an Either, and
 * several steps are chained with inlineFlatMap so each one runs on the previous result. The
 * repositories hold upselling data and the pre-booking in memory; this class only sets or clears
 * them.
 */
package com.fenleren.hotels.roomdisplay.root.domain

import com.fenleren.hotels.common.domain.CreatePreBooking
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.PreBookingInput
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Rates
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelExtraRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.PreBookingRepository
import com.fenleren.hotels.domain.repository.RateRepository
import com.fenleren.hotels.domain.repository.RatingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.domain.repository.userPreferences
import com.fenleren.hotels.domain.repository.settingsPreferences
import com.fenleren.hotels.domain.repository.searchPreferencesOrDefault
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNullable
import com.fenleren.hotels.upselling.ui.UpsellingHotelData
import org.funktionale.either.Either

internal class RoomDisplayService(
    private val ratingRepository: RatingRepository,
    private val hotelRepository: HotelRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val rateRepository: RateRepository,
    private val exchangeRateRepository: ExchangeRateRepository,
    private val hotelExtraRepository: HotelExtraRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val preBookingRepository: PreBookingRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val deepLinkService: DeepLinkService
) {
    /**
     * A user counts as logged in only when user preferences resolve to Right. No token or customer
     * profile is checked here.
     */
    fun isUserLogged(): Boolean =
        userPreferencesRepository.userPreferences.isRight()

    fun setInMemoryUpsellingHotelData(upsellingHotelData: UpsellingHotelData) {
        hotelRepository.setInMemoryUpsellingHotelData(upsellingHotelData)
    }

    fun clearInMemoryUpsellingHotelData() {
        hotelRepository.clearInMemoryUpsellingHotelData()
    }

    /**
     * component2 gives the Right value or null, so a failed image lookup shows as an empty gallery
     * instead of an error.
     */
    suspend fun getGallery(hotelCode: String): List<Image> = hotelRepository.getHotelImages(hotelCode, true).component2() ?: listOf()

    /**
     * Any rating error is dropped and returned as null, so callers cannot tell a failure from a
     * missing rating.
     */
    suspend fun getRating(hotelCode: String): RatingResponse? = ratingRepository.getRating(hotelCode).getOrNull()

    suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel> =
        hotelRepository.getHotel(hotelCode)

    /**
     * The tax flag comes from the settings preferences. If those fail, that Left is returned and
     * the pre-booking repository is not called. The customer may be null when nobody is logged in
     * or the profile lookup fails.
     */
    suspend fun createPrebooking(request: PreBookingInput): Either<DomainException, CreatePreBooking> =
        settingsPreferencesRepository.settingsPreferences.inlineFlatMap {
            preBookingRepository.createPreBooking(request, it.isTaxIncluded, deepLinkService.getPreBookingData(request.hotelCode), getCustomer())
        }

    /**
     * A failure at either step, reading user preferences or fetching the profile, becomes null.
     * This body is identical to getUser below.
     */
    private suspend fun getCustomer(): CustomerProfile? =
        userPreferencesRepository.userPreferences
            .inlineFlatMap { customerProfileRepository.getCustomerProfile(it.token, false) }
            .getOrNull()

    suspend fun getHotelExtra(hotelCode: String): Either<DomainException, HotelExtra> =
        hotelExtraRepository.getHotelExtra(hotelCode)

    /**
     * If the stored preferences cannot be read, a default-constructed SearchPreferences is used,
     * so this never returns null.
     */
    fun getSearchPreferences(): SearchPreferences =
        searchPreferencesRepository.searchPreferencesOrDefault.component2()
            ?: SearchPreferences()

    fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit> =
        searchPreferencesRepository.saveSearchPreferences(searchPreferences)

    suspend fun getRooms(hotelCode: String): Either<DomainException, List<Room>> =
        hotelRepository.getRoomsByHotel(hotelCode)

    /**
     * Search preferences are read again on every call, and rateSearchType is applied through with
     * even when it is null. The settings are reduced to isTaxIncluded before the search.
     */
    suspend fun getRates(hotelCode: String, rateSearchType: RateSearchType? = null, sendTierType: Boolean): Either<DomainException, Rates> =
        settingsPreferencesRepository.settingsPreferences.inlineFlatMap { Either.Right(it.isTaxIncluded) }.inlineFlatMap {
            rateRepository.searchRates(getSearchPreferences().with(rateSearchType), hotelCode, it, getUser(), sendTierType)
        }

    private suspend fun getUser(): CustomerProfile? =
        userPreferencesRepository.userPreferences
            .inlineFlatMap { customerProfileRepository.getCustomerProfile(it.token, false) }
            .getOrNull()

    suspend fun getNearbyHotels(hotelCode: String): Either<DomainException, List<NearbyHotel>> =
        hotelRepository.getNearbyHotels(hotelCode)

    /**
     * Only the first rate with a currency decides which exchange rates are requested. For example,
     * with rates [A without currency, B in EUR], EUR is fetched. If no rate has a currency, the
     * repository is not called and the chain ends with an empty list.
     */
    suspend fun getExchangeRates(rates: List<Rate>): Either<DomainException, List<ExchangeRate>> =
        rates
            .find { it.averagePrice?.currency != null }
            ?.averagePrice?.currency?.let {
                exchangeRateRepository.getExchangeRates(it)
            }
            .toNullable()
            .inlineFlatMap { Either.Right(it.orEmpty()) }
            .inlineFlatMap {
                // An empty list, from no currency or from a repository that returned nothing,
                // overwrites currencyCode in the saved settings. If the settings cannot be read,
                // nothing is saved, and the result of the save is ignored.
                if (it.isEmpty()) {
                    // No exchange rates available: clear the saved currency
                    settingsPreferencesRepository.settingsPreferences.getOrNull()?.let { preferences ->
                        settingsPreferencesRepository.saveSettingsPreferences(preferences.copy(currencyCode = ""))
                    }
                }
                // The list is returned as Right whatever happened to the save above.
                Either.Right(it)
            }

    /**
     * This only asks the pre-booking repository to drop its in-memory pre-booking.
     */
    fun clearInMemoryPreBooking() {
        preBookingRepository.clearInMemoryPreBooking()
    }
}
