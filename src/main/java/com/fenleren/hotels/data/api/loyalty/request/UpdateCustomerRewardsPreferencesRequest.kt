/*
 * Wraps the rewards-preferences DTO as the customerProfile field of an update request body for the
 * loyalty profile.
 */
package com.fenleren.hotels.data.api.loyalty.request

import com.fenleren.hotels.profile.rewards_preference.data.MyProfileRewardsPreferencesDTO

data class UpdateCustomerRewardsPreferencesRequest(
    val customerProfile: MyProfileRewardsPreferencesDTO
)
