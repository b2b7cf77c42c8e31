/*
 * Declares reads and updates of the customer profile as suspend calls returning Either, with a
 * DomainException on failure. Every update takes an authentication string and the data to change,
 * and returns Unit on success. getProfileCatalog and getValueToHidePoints take no authentication.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.data.api.loyalty.dto.CustomerB2BInformationDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileCustomerDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileTravelInformationDTO
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.contact_information.data.MyProfileContactInformationDTO
import com.fenleren.hotels.profile.myprofile.data.MyProfileCustomerDataDTO
import com.fenleren.hotels.profile.rewards_preference.data.MyProfileRewardsPreferencesDTO

import org.funktionale.either.Either

interface CustomerProfileRepository {
    suspend fun getProfileCatalog(): Either<DomainException, ProfileCatalog>

    /**
     * skipCache defaults to true, so a caller must pass false explicitly to accept a cached
     * profile.
     */
    suspend fun getCustomerProfile(
        authentication: String,
        skipCache: Boolean = true
    ): Either<DomainException, CustomerProfile>


    suspend fun updateCustomerProfile(
        authentication: String,
        profileCustomer: MyProfileCustomerDTO
    ): Either<DomainException, Unit>

    suspend fun updateRewardsPreferences(
        authentication: String,
        profileCustomerData: MyProfileRewardsPreferencesDTO
    ): Either<DomainException, Unit>

    suspend fun updateTravelInformation(
        authentication: String,
        profileCustomerData: MyProfileTravelInformationDTO
    ): Either<DomainException, Unit>

    suspend fun updateContactInformation(
        authentication: String,
        profileCustomerData: MyProfileContactInformationDTO
    ): Either<DomainException, Unit>

    suspend fun updateB2BInformation(
        authentication: String,
        profileCustomerData: CustomerB2BInformationDTO
    ): Either<DomainException, Unit>

    /**
     * The second hotel argument is nullable, while the FavoriteHotel data is always required.
     */
    suspend fun updateFavoriteHotel(
        authentication: String,
        profileCustomerData: FavoriteHotel,
        favoriteHotel: DestinationCurrentSearch?
    ): Either<DomainException, Unit>

    /**
     * The marketing consent flag must be supplied with every email change.
     */
    suspend fun updateEmail(
        authentication: String,
        email: String,
        marketingConsent: Boolean,
    ): Either<DomainException, Unit>

    suspend fun updateCustomerData(
        authentication: String,
        profileCustomerData: MyProfileCustomerDataDTO
    ): Either<DomainException, Unit>

    suspend fun getValueToHidePoints(): Either<DomainException, Boolean>

    /**
     * Unlike the rest, these two are not suspend and return Unit directly. They can be called
     * outside a coroutine and give no Either to check.
     */
    fun cleanFavoriteHotelCache()

    fun cleanCustomerCache()
}
