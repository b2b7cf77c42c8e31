package com.fenleren.hotels.domain.repository

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

/**
 * Repository to provide access to Loyalty users data.
 */
interface LoyaltyCustomerRepository {
  /**
   * Get the current loyalty profile in database, returning a [LiveData].
   */
  fun getLoyaltyCustomerLiveData(): LiveData<LoyaltyCustomer>

  /**
   * Update [LoyaltyCustomer] in database.
   */
  suspend fun updateLoyaltyCustomer(authentication: String)

  /**
   * Get the current loyalty profile in database.
   */
  suspend fun getLoyaltyCustomerOnce(): Either<DomainException, LoyaltyCustomer>

  /**
   * Get the current loyalty profile in database, returning a flow of values.
   */
  fun getLoyaltyCustomer(): Flow<LoyaltyCustomer>

  /**
   * Remove [LoyaltyCustomer] from database.
   */
  suspend fun clearLoyaltyCustomer(): Either<DomainException, Unit>

  suspend fun me(authentication: String): Either<DomainException, LoyaltyCustomer>

  /**
   * Each of these takes the authentication string for the call and returns failures as a
   * DomainException.
   */
  suspend fun getCachedOrNetworkLoyaltyCustomer(authentication: String): Either<DomainException, LoyaltyCustomer>

  /**
   * The TravelAgent half of the pair is nullable, so a profile can come back without travel agent
   * data.
   */
  suspend fun getProfileAndTravelAgentData(authentication: String): Either<DomainException, Pair<LoyaltyCustomer, TravelAgent?>>

  /**
   * Update [Crowd] preference.
   */
  suspend fun updateCrowd(authentication: String, crowd: Crowd)
}
