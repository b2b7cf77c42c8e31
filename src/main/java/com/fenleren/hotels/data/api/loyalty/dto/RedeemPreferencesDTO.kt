package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.RedeemPreferences
import com.fenleren.hotels.profile.rewards_preference.domain.RadissonRewardsProgram

data class RedeemPreferencesDTO(
    val selectedProgram: RadissonRewardsProgram,
    val airlineProgramCode: String?,
    val frequentFlyerNumber: String?,
) {
    /**
     * Airline code and frequent flyer number stay null when the domain object has none.
     */
    constructor(redeemPreferences: RedeemPreferences): this(
        selectedProgram = redeemPreferences.selectedProgram,
        airlineProgramCode = redeemPreferences.airlineProgramCode,
        frequentFlyerNumber = redeemPreferences.frequentFlyerNumber
    )

    fun toDomain() = RedeemPreferences(
        selectedProgram = selectedProgram,
        airlineProgramCode = airlineProgramCode,
        frequentFlyerNumber = frequentFlyerNumber
    )
}
