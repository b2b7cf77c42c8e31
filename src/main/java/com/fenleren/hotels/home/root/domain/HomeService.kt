/*
 * Gathers the data used for home content by delegating to injected repositories and interactors,
 * returning most results as an Either whose left side is a DomainException. Several calls first
 * read the stored user preferences to get the session token, and the home request depends on the
 * country held in the settings preferences. The class keeps no fields beyond its dependencies.
 * Apart from the loyalty-customer flow, each method is a single request that reads or writes
 * through one or two collaborators.
 */
package com.fenleren.hotels.home.root.domain

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutRepository
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import com.fenleren.hotels.domain.repository.LocalizationHotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.searchbar.root.domain.LocalizationHotel

import kotlinx.coroutines.flow.Flow

import org.funktionale.either.Either
import org.funktionale.option.Option

class HomeService(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val geoConfigRepository: GeoConfigRepository,
    private val tagsRepository: PushTagsRepository,
    private val tierRequirementRepository: TierRequirementRepository,
    private val homeRepository: HomeRepository,
    private val checkInCheckOutRepository: CheckInCheckOutRepository,
    private val globalPreferencesRepository: GlobalPreferencesRepository,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val getUserInformationEventDataInteractor: GetUserInformationEventDataInteractor,
    private val localizationHotelRepository: LocalizationHotelRepository,
    private val getLoyaltyCustomerInteractor: GetLoyaltyCustomerInteractor,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository
) {

    /**
     * Reads the stored user preferences and uses their token to load the loyalty profile paired
     * with an optional travel agent. It then registers the rewards number for push and returns the
     * pair as loaded.
     */
    suspend fun getCustomerAndTravelAgent(): Either<DomainException, Pair<LoyaltyCustomer, TravelAgent?>> {
        return userPreferencesRepository.getUserPreferences().right()
            .inlineFlatMap { preferences ->
                loyaltyCustomerRepository.getProfileAndTravelAgentData(preferences.token).right()
                    .inlineFlatMap {
                        // Registers the customer's rewards number as the push named user
                        tagsRepository.setNamedUser(it.first.rewardsNumber)
                        // The pair passes through unchanged, and whatever setNamedUser returns is
                        // not checked here, so registration cannot change this result.
                        Either.Right(it)
                    }
            }
    }

    suspend fun getGeoConfig(): Either<DomainException, GeoConfigResponse> =
        geoConfigRepository.getGeoConfig()

    /**
     * Looks for the tier that comes after the customer's current one, giving null when no loaded
     * tier lists the customer's tier as its previous. getOrNull reduces the Either to a nullable
     * value.
     */
    suspend fun getNextTierRequirements(customer: CustomerAccount): TierRequirement? =
        tierRequirementRepository.getTierRequirements().right()
            .map {
                // Example: a customer at tier T gets the first requirement whose code.previous is
                // T; if several match, list order decides.
                it.firstOrNull { tier -> tier.code.previous == customer.tier }
            }
            .getOrNull()

    suspend fun getHome(): Either<DomainException, Home> =
        settingsPreferencesRepository.getSettingsPreferences().right()
            .inlineFlatMap { homeRepository.getHome(countryCode = it.geoLocation?.country ?: "US") }

    suspend fun getCustomerAccount(): Either<DomainException, CustomerAccount?> =
        getCustomerAccountInteractor.execute(Unit)

    suspend fun getUserInformationEventData(): Either<DomainException, UserInformationEventData> =
        getUserInformationEventDataInteractor(Unit)

    suspend fun getLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> =
        getLoyaltyCustomerInteractor.execute(Unit)

    suspend fun getLocalizationHotels(coordinate: Coordinate): Either<DomainException, Option.Some<List<LocalizationHotel>>> =
        localizationHotelRepository.getHotelsByLocation(coordinate.latitude, coordinate.longitude).right()
            .map { Option.Some(it ?: emptyList()) }

    /**
     * Not a suspend function; it builds SearchPreferences from the coordinate alone, leaving every
     * other constructor parameter at its default.
     */
    fun saveSearchPreferences(coordinate: Coordinate): Either<DomainException, Unit> {
        val searchPreferences = SearchPreferences(coordinate = coordinate)
        return searchPreferencesRepository.saveSearchPreferences(searchPreferences)
    }

    suspend fun getGlobalPreferences(): Either<DomainException, GlobalPreferences> =
        globalPreferencesRepository.getGlobalPreferences()

    suspend fun getCheckInCheckOutState(bookingId: String): Either<DomainException, List<CheckInCheckOutInfoDomain>> {
        // The token is null when the preferences have none or getOrNull yields nothing. The
        // check-in request is still made with that null token instead of returning an error.
        val token = userPreferencesRepository.getUserPreferences().getOrNull()?.token
        // The single booking id is wrapped in a one-element list to fit the repository's
        // multi-booking call.
        return checkInCheckOutRepository.getCheckInCheckOutInfo(token = token, bookingIds = listOf(bookingId))
    }

    /**
     * Not suspending; it hands back the repository's stream as is, so values arrive only as that
     * flow emits them.
     */
    fun getLoyaltyCustomerFlow() : Flow<LoyaltyCustomer> = loyaltyCustomerRepository.getLoyaltyCustomer()
}
