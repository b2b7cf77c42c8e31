/*
 * Maps domain rewards preferences into a transfer object holding a nested redeem DTO and an
 * optional crowd value.
 */
package com.fenleren.hotels.profile.rewards_preference.data

import com.fenleren.hotels.data.api.loyalty.dto.RedeemPreferencesDTO
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

data class MyProfileRewardsPreferencesDTO(
    val redeemPreferences: RedeemPreferencesDTO,
    val crowd: String?,
) {
    /**
     * A null crowd or null crowd id gives a null crowd; otherwise only the id's value is kept.
     */
    constructor (info: RewardsPreferences) : this(
        RedeemPreferencesDTO(
            selectedProgram = info.selectedProgram,
            airlineProgramCode = info.airlineProgramCode,
            frequentFlyerNumber = info.frequentFlyerNumber
        ),
        crowd = info.crowd?.id?.value
    )
}
