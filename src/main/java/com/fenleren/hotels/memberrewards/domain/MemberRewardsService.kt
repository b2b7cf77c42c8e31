/*
 * Reads the signed-in customer's loyalty data and fetches the rewards summary for a tier. Both
 * tier checks go through getLoyaltyCustomer, which needs stored user preferences for a token, and
 * pass any Left on unchanged. shouldShowDialog builds on getUserTier and the stored last-shown
 * upgrade.
 */
package com.fenleren.hotels.memberrewards.domain

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class MemberRewardsService(
        private val memberRewardsRepository: MemberRewardsRepository,
        private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
        private val userPreferencesRepository: UserPreferencesRepository,
        private val preferencesRepository: PreferencesHelper
) {
    suspend fun isLoginAfterUpdate(): Boolean {
        val customer = getLoyaltyCustomer()
        val loginAfterUpdate: Either<DomainException, Boolean> = when (customer) {
            is Either.Left -> Either.Left(customer.l)
            is Either.Right -> Either.Right(customer.r.loginAfterUpdateTier)
        }
        // A failed lookup counts as "not logged in after update"
        return loginAfterUpdate.component2() ?: false
    }

    /**
     * Returns null when the preferences or customer lookup fails; otherwise returns the tier that
     * TierType.get maps from the customer's tier value.
     */
    suspend fun getUserTier(): TierType? {
        val customer = getLoyaltyCustomer()
        val tier: Either<DomainException, TierType> = when (customer) {
            is Either.Left -> Either.Left(customer.l)
            is Either.Right -> Either.Right(TierType.get(customer.r.tier))
        }
        return tier.component2()
    }

    private suspend fun getLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> {
        val preferences = userPreferencesRepository.getUserPreferences()
        // Without preferences there is no token, so the customer repository is never called and
        // the preferences error is returned.
        return when (preferences) {
            is Either.Left -> Either.Left(preferences.l)
            is Either.Right -> loyaltyCustomerRepository.getCachedOrNetworkLoyaltyCustomer(preferences.r.token)
        }
    }

    /**
     * Passes straight through to the repository; the tier is not checked against the user's own
     * tier.
     */
    suspend fun getMemberRewardsSummary(tierType: TierType): Either<DomainException, MemberRewardsSummary> = memberRewardsRepository.getMemberRewardsSummary(tierType)

    suspend fun shouldShowDialog(): Boolean {
        val loyaltyCustomer = getUserTier()
        // A null tier from a failed lookup skips the check, and the method returns false.
        loyaltyCustomer?.let {
            // Show only when the tier is higher than the last upgrade already shown
            val value = it.progress > preferencesRepository.getLastTierUpgradeShown().progress
            // Saved only on an increase: progress 3 against a stored 2 stores 3 and returns true,
            // while an equal or lower tier returns false and leaves the stored value alone.
            if (value) preferencesRepository.saveLastTierUpgradeShown(loyaltyCustomer)
            return value
        }
        return false
    }
}
