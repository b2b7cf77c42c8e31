/*
 * Gathers the data the home screen needs by passing calls to repositories and one interactor, and
 * keeps no state of its own. Most calls that need context first read stored preferences and then
 * chain a second call on that result. User preferences supply the auth token for bookings and
 * travel agent lookups, and settings preferences supply the country for home content and curated
 * cities. Failures come back as the Left side of an Either holding a DomainException. Two methods
 * write search preferences: one from a chosen curated city and one from a travel agent code.
 */
package com.fenleren.hotels.revamp.home.domain

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.MyBookingsRepository
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.data.request.BookingOrder
import com.fenleren.hotels.destinations.domain.DestinationRepository
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.home.root.domain.HomeRepository

import kotlinx.coroutines.flow.Flow

import org.funktionale.either.Either

class HomeService(
        private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
        private val userPreferencesRepository: UserPreferencesRepository,
        private val homeRepository: HomeRepository,
        private val myBookingsRepository: MyBookingsRepository,
        private val searchPreferencesRepository: SearchPreferencesRepository,
        private val settingsPreferencesRepository: SettingsPreferencesRepository,
        private val destinationRepository: DestinationRepository,
        private val geoConfigRepository: GeoConfigRepository,
        private val getUserInformationEventDataInteractor: GetUserInformationEventDataInteractor
) {

    /**
     * Streams the loyalty customer as the repository emits it, while getLoyaltyCustomer below
     * returns a single result.
     */
    fun getLoyaltyCustomerFlow(): Flow<LoyaltyCustomer> {
        return loyaltyCustomerRepository.getLoyaltyCustomer()
    }

    suspend fun getLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> {
        return loyaltyCustomerRepository.getLoyaltyCustomerOnce()
    }

    /**
     * @return Pair of LoyaltyCustomer and TravelAgent (if any)
     */
    suspend fun getCustomerTravelAgent(): Either<DomainException, Pair<LoyaltyCustomer, TravelAgent?>> {
        // The stored user preferences supply the token for the profile request, so a failure to
        // read them is returned in place of the profile result.
        return userPreferencesRepository.getUserPreferences().inlineFlatMap {
            loyaltyCustomerRepository.getProfileAndTravelAgentData(it.token)
        }
    }

    suspend fun getFuturesBookings(
            type: BookingType,
            programType: ProgramType,
            fetchFromNetwork: Boolean,
            limit: Int
    ): Either<DomainException, List<MyBooking>> {
        // Bookings are requested in ascending order with the token from user preferences. Whether
        // the booking type is sent depends on the program type, as decided by
        // getBookingTypeRequest.
        return loadBookings { token ->
            myBookingsRepository.loadFuturesBookings(
                    authorization = token.token,
                    order = BookingOrder.ASC,
                    type = getBookingTypeRequest(type, programType),
                    fetchFromNetwork = fetchFromNetwork,
                    limit = limit
            )
        }
    }

    suspend fun getHome(): Either<DomainException, Home> {
        return settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap {
            // The country comes from the saved geolocation. When there is no geolocation or it has
            // no country, home content is requested for "US".
            homeRepository.getHome(it.geoLocation?.country ?: "US")
        }
    }

    suspend fun getCuratedCities(): Either<DomainException, List<CuratedCity>> {
        return settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap {
            // Uses the same country choice as getHome, so curated cities and home content are
            // asked for with the same country value.
            homeRepository.getCuratedCities(it.geoLocation?.country ?: "US")
        }
    }

    suspend fun saveDestinationSearchPreferences(curatedCity: CuratedCity): Either<DomainException, Unit> {
        // The city is looked up again by the curated city's code, so the saved destination takes
        // the repository's name and codes rather than the curated display name.
        return destinationRepository.getCity(curatedCity.cityCode).inlineFlatMap {
            val destination = Destination(
                    type = DestinationType.CITY,
                    name = it.name,
                    code = it.placeId ?: it.code
            )
            searchPreferencesRepository.saveSearchPreferences(
                    searchPreferences = SearchPreferences(
                            destination = destination
                    )
            )
        }
    }

    fun saveIataSearchPreferences(iata: String?) {
        // A null iata returns without saving anything. Otherwise the saved preferences carry only
        // the travel agent code, passed through useTravelAgentCode.
        if (iata != null) {
            val searchPreferences = SearchPreferences(travelAgentCode = iata).useTravelAgentCode()
            searchPreferencesRepository.saveSearchPreferences(searchPreferences = searchPreferences)
        }
    }

    suspend fun getGeoConfig(): Either<DomainException, GeoConfigResponse> = geoConfigRepository.getGeoConfig()

    /**
     * The interactor takes no input, so it is invoked with Unit.
     */
    suspend fun getUserInformationEventData():Either<DomainException, UserInformationEventData> =
        getUserInformationEventDataInteractor(Unit)


    // Internal

    private suspend fun loadBookings(
            fetchBookings: suspend (UserPreferences) -> Either<DomainException, List<MyBooking>>
    ): Either<DomainException, List<MyBooking>> {
        // Shared by the booking loaders: it reads user preferences once and hands them to
        // fetchBookings, and an error from reading them is returned without calling fetchBookings.
        return userPreferencesRepository.getUserPreferences().inlineFlatMap {
            fetchBookings(it)
        }
    }

    private fun getBookingTypeRequest(
            bookingType: BookingType,
            programType: ProgramType
    ): BookingType? {
        // For B2B the caller's booking type is passed on unchanged. For B2C the type is dropped,
        // so a B2C request with any booking type sends null.
        return when (programType) {
            ProgramType.B2B -> bookingType
            ProgramType.B2C -> null
        }
    }
}
