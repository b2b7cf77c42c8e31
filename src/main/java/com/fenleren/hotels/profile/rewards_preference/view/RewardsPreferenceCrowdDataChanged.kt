/*
 * Updates only the crowd part of the shared preferences state and keeps every other field.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

internal class RewardsPreferenceCrowdDataChanged(
    private val currentDataState: MutableState<RewardsPreferences>
) : (CrowdData) -> Unit {
    override fun invoke(updated: CrowdData) {
        // Reads the latest value just before writing, so changes made by other handlers since
        // construction are kept.
        currentDataState.value = currentDataState.value.copy(crowd = updated)
    }
}
