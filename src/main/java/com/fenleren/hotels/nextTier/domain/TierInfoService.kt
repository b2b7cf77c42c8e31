/*
 * Builds the current customer's tier and tier progress in two chained steps: user preferences
 * supply a token, then the loyalty customer is loaded with that token. Each step returns an
 * Either, and a Left from the first step is carried forward without calling the customer
 * repository.
 */
package com.fenleren.hotels.nextTier.domain

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

class TierInfoService(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository
) {

  /**
   * useCache picks between the cached-or-network lookup and me; the returned pair is null when the
   * loaded customer has no tierInfo.
   */
  suspend fun getTierInfo(useCache: Boolean = true): Pair<TierType, TierInfo>? {
    // Loads the customer either from cache/network or always from the network
    val loyaltyCustomer: Either<DomainException, LoyaltyCustomer> =
        when (val preferences = userPreferencesRepository.getUserPreferences().right().e) {
          is Either.Left -> Either.Left(preferences.l)
          is Either.Right -> {
            val userPreferences: UserPreferences = preferences.r
            if (useCache) loyaltyCustomerRepository.getCachedOrNetworkLoyaltyCustomer(
                userPreferences.token
            )
            else loyaltyCustomerRepository.me(userPreferences.token)
          }
        }

    // A Left from either step is rewrapped unchanged, so only a successfully loaded customer
    // reaches the tier mapping.
    val tierInfo: Either<DomainException, Pair<TierType, TierInfo>?> =
        when (val customerResult = loyaltyCustomer.right().e) {
          is Either.Left -> Either.Left(customerResult.l)
          is Either.Right -> {
            val customer = customerResult.r
            // The raw tier is mapped through TierType.get; a customer without tierInfo gives null.
            Either.Right(customer.tierInfo?.let { TierType.get(customer.tier) to it })
          }
        }

    return tierInfo.getOrNull()
  }
}
