/*
 * Exposes the customer's loyalty profile to the domain layer by combining the loyalty API, the
 * remote config API, two in-memory caches and two Room DAOs. Reads of the profile go through a
 * cache that is filled on a network hit and bypassed on request. Each profile update sends one
 * request and then, through updateAndClearData, re-fetches the loyalty customer and account
 * summary into Room before dropping the cached profile, so the next read goes back to the network.
 * Every result is an Either carrying a DomainException on the left, and mapping failures from DTO
 * to domain are turned into InternalException with MAPPING_ERROR rather than thrown.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.data.api.loyalty.dto.CustomerB2BInformationDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileCustomerDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileTravelInformationDTO
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerB2BInformationRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerContactInfoRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerFavoriteHotelRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerPersonalDataRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerRewardsPreferencesRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerTravelInformationRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateEmailRequest
import com.fenleren.hotels.data.api.loyalty.toDomain
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.room.dao.CustomerAccountDao
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.mfa.MFARouter
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFADestination
import com.fenleren.hotels.mfa.ui.MFANavigateFrom
import com.fenleren.hotels.profile.contact_information.data.MyProfileContactInformationDTO
import com.fenleren.hotels.profile.myprofile.data.MyProfileCustomerDataDTO
import com.fenleren.hotels.profile.rewards_preference.data.MyProfileRewardsPreferencesDTO
import com.fenleren.hotels.profile.rewards_preference.domain.MyProfileFavoriteHotelDTO

import org.funktionale.either.Either

/**
 * Implements CustomerProfileRepository; customerCache holds the mapped profile, and
 * favoriteHotelCache holds the destination picked as favourite hotel.
 */
class CustomerProfileRepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val zimbaApi: ZimbaApi,
    private val loyaltyApiClient: LoyaltyApiClient,
    private val customerCache: Cache<CustomerProfile>,
    private val favoriteHotelCache: Cache<DestinationCurrentSearch>,
    private val loyaltyCustomerDao: LoyaltyCustomerDao,
    private val customerAccountDao: CustomerAccountDao,
    private val mfaRouter: MFARouter,
) : CustomerProfileRepository {

    //region Customer profile
    override suspend fun getCustomerProfile(
        authentication: String,
        skipCache: Boolean
    ): Either<DomainException, CustomerProfile> {
        // takeUnless turns the cached value into null when skipCache is true, so skipCache=true
        // always goes to the network even when a profile is cached.
        val cached = customerCache.getAll().firstOrNull().takeUnless { skipCache }
        return if (cached != null) Either.right(cached)
        else {
            // Network path: fetch the profile, map it to the domain model, then optionally cache
            // it.
            loyaltyApi.getProfile(authentication)
                .right()
                .inlineFlatMap {
                    try {
                        Either.right(it.customerProfile.toDomain())
                    } catch (e: Throwable) {
                        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                    }
                }.right()
                .inlineFlatMap {
                    // With skipCache=true the fresh profile is returned but not saved, so an older
                    // cached copy, if any, stays in place.
                    if (!skipCache)
                        customerCache.save(it)
                    Either.Right(it)
                }
        }
    }

    /**
     * Empties the profile cache so the next getCustomerProfile without skipCache fetches from the
     * network.
     */
    override fun cleanCustomerCache() {
        customerCache.removeAll()
    }

    override fun cleanFavoriteHotelCache() {
        favoriteHotelCache.removeAll()
    }

    //region Update Functions
    override suspend fun updateCustomerProfile(
        authentication: String,
        profileCustomer: MyProfileCustomerDTO
    ): Either<DomainException, Unit> {
        // Unlike the other update methods, this one returns the API result directly, without
        // refreshing loyalty data or clearing the profile cache.
        return loyaltyApi.updateCustomerProfile(
            authentication,
            UpdateCustomerRequest(profileCustomer)
        )
    }

    override suspend fun updateCustomerData(
        authentication: String,
        profileCustomerData: MyProfileCustomerDataDTO
    ): Either<DomainException, Unit> {
        return loyaltyApi
            .updateCustomerProfilePersonalData(
                authentication,
                UpdateCustomerPersonalDataRequest(profileCustomerData)
            )
            .updateAndClearData(authentication)
    }

    override suspend fun updateContactInformation(
        authentication: String,
        profileCustomerData: MyProfileContactInformationDTO
    ): Either<DomainException, Unit> {
        // Goes through loyaltyApiClient rather than loyaltyApi because this call also takes a
        // trailing lambda that the client runs to start the MFA flow.
        return loyaltyApiClient
            .updateCustomerProfileContactInformation(
                authentication,
                UpdateCustomerContactInfoRequest(profileCustomerData)
            ) {
                // The MFA flow receives the submitted telephone, or null when none was entered,
                // and marks contact information as its origin; its result is reduced to Unit so
                // the lambda fits the client's Either type.
                mfaRouter.navigateToMFA(
                    MFADestination(
                        MFAArgs(
                            profileCustomerData.telephone?.toDomain(),
                            MFANavigateFrom.CONTACT_INFORMATION,
                            null
                        )
                    )
                ).right().inlineFlatMap { Either.Right(Unit) }
            }
            .updateAndClearData(authentication)
    }

    override suspend fun updateRewardsPreferences(
        authentication: String,
        profileCustomerData: MyProfileRewardsPreferencesDTO
    ): Either<DomainException, Unit> {
        return loyaltyApi
            .updateCustomerProfileRewardsPreferences(
                authentication,
                UpdateCustomerRewardsPreferencesRequest(profileCustomerData)
            )
            .updateAndClearData(authentication)
    }

    override suspend fun updateTravelInformation(
        authentication: String,
        profileCustomerData: MyProfileTravelInformationDTO
    ): Either<DomainException, Unit> {
        return loyaltyApi
            .updateCustomerProfileTravelInformation(
                authentication,
                UpdateCustomerTravelInformationRequest(profileCustomerData)
            )
            .updateAndClearData(authentication)
    }

    override suspend fun updateFavoriteHotel(
        authentication: String,
        profileCustomerData: FavoriteHotel,
        favoriteHotel: DestinationCurrentSearch?
    ): Either<DomainException, Unit> {
        // The favourite hotel cache is only touched after the API call succeeds, and before the
        // shared refresh runs.
        return loyaltyApi
            .updateCustomerProfileFavoriteHotel(
                authentication,
                UpdateCustomerFavoriteHotelRequest(MyProfileFavoriteHotelDTO(profileCustomerData))
            )
            .right()
            .inlineFlatMap {
                // A non-null destination replaces the cached favourite; null means no favourite,
                // so the cache is emptied instead of keeping a stale one.
                if (favoriteHotel != null)
                    favoriteHotelCache.save(favoriteHotel)
                else
                    favoriteHotelCache.removeAll()
                Either.Right(it)
            }
            .updateAndClearData(authentication)
    }

    override suspend fun updateB2BInformation(
        authentication: String,
        profileCustomerData: CustomerB2BInformationDTO
    ): Either<DomainException, Unit> {
        return loyaltyApi
            .updateCustomerProfileB2BInformation(
                authentication,
                UpdateCustomerB2BInformationRequest(profileCustomerData)
            )
            .updateAndClearData(authentication)
    }

    override suspend fun updateEmail(
        authentication: String,
        email: String,
        marketingConsent: Boolean
    ): Either<DomainException, Unit> {
        return loyaltyApi
            .updateEmail(authentication, UpdateEmailRequest(email, marketingConsent))
            .updateAndClearData(authentication)
    }

    //endregion

    override suspend fun getProfileCatalog(): Either<DomainException, ProfileCatalog> {
        // A catalog whose gender field is null is rejected as UnknownException instead of being
        // mapped.
        return loyaltyApi
            .getProfileCatalog()
            .right()
            .inlineFlatMap {
                if (it.gender != null) Either.right(it.toDomain())
                else Either.left(UnknownException)
            }
    }

    override suspend fun getValueToHidePoints(): Either<DomainException, Boolean> {
        return zimbaApi
            .getZimbaConfigDynamic()
            .right()
            .inlineFlatMap {
                // The fallback of true applies both when keys is null and when hidePointsByFF is
                // null, so points are hidden unless the config explicitly says false.
                val hideForFF = it.keys?.hidePointsByFF ?: true // Return true by default
                Either.Right(hideForFF)
            }
    }
    //End region

    private suspend fun updateLoyaltyCustomer(authentication: String): Either<DomainException, LoyaltyCustomer> {
        // Re-fetches the loyalty customer and stores it locally; used only after a successful
        // update.
        return loyaltyApi
            .loyaltyMe(authorization = authentication)
            .right()
            .inlineFlatMap {
                // Same mapping guard as in getCustomerProfile: a mapping exception becomes an
                // InternalException with MAPPING_ERROR.
                try {
                    Either.right(it.customer.toDomain())
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }.right()
            .inlineFlatMap {
                // Persists the mapped customer through the DAO before returning it, so local reads
                // see the updated data.
                loyaltyCustomerDao.clearAndInsert(it)
                Either.Right(it)
            }
    }

    private suspend fun updateLoyaltySummary(authentication: String): Either<DomainException, CustomerAccount> {
        // Re-fetches the account summary, maps it, and writes it through saveCustomerAccount.
        return loyaltyApi
            .loyaltySummaryMe(authorization = authentication)
            .right()
            .inlineFlatMap {
                try {
                    Either.right(it.customerAccount.toDomain())
                } catch (e: Throwable) {
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }.right()
            .inlineFlatMap {
                // saveCustomerAccount decides between update and insert based on whether an
                // account row already exists.
                saveCustomerAccount(it)
                Either.Right(it)
            }
    }

    // Updates the stored account keeping its id, or inserts it when none is stored yet
    private suspend fun saveCustomerAccount(customerAccount: CustomerAccount) {
        // The stored row's id is reused so the table keeps one account row instead of gaining a
        // new one per refresh.
        customerAccountDao.get()?.let {
            customerAccountDao.updateCustomer(customerAccount.copy(id = it.id))
        } ?: customerAccountDao.insertCustomer(customerAccount)
    }

    // After a successful update, refreshes the loyalty data and drops the cached profile
    private suspend fun <T> Either<DomainException, T>.updateAndClearData(
        authentication: String
    ): Either<DomainException, T> {
        // The outcome of updateLoyaltyCustomer is not used; the update's own value is passed on,
        // so a failed refresh does not turn a successful update into a failure.
        return right().inlineFlatMap {
            updateLoyaltyCustomer(authentication)
            Either.Right(it)
        }
            .right().inlineFlatMap {
                // The summary refresh is handled the same way, and its result is also dropped in
                // favour of the original value.
                updateLoyaltySummary(authentication)
                Either.Right(it)
            }
            .right().inlineFlatMap {
                // The cache is cleared last, after both refreshes, so a profile read started after
                // this method returns no longer finds the pre-update profile in the cache.
                cleanCustomerCache()
                Either.Right(it)
            }
    }
}
