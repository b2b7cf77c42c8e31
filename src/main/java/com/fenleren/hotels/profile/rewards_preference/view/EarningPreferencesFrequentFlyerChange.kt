package com.fenleren.hotels.profile.rewards_preference.view

import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

/**
 * Lambda handling frequent flyer number input and mapping it onto the current data.
 */
internal class EarningPreferencesFrequentFlyerChange(
    private val onPreferenceChange: (RewardsPreferences) -> Unit,
    private val currentData: RewardsPreferences
) : (String) -> Unit {
    /**
     * Stores the input verbatim, empty included; nothing is trimmed or validated before it is
     * passed on.
     */
    override fun invoke(value: String) = onPreferenceChange(currentData.copy(frequentFlyerNumber = value))
}
