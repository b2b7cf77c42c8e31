/*
 * Replaces the shared preferences state with a new value. Unlike the crowd and hotel handlers, it
 * does not merge.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

internal class RewardsPreferenceDataChanged(
    private val currentDataState: MutableState<RewardsPreferences>
) : (RewardsPreferences) -> Unit {
    override fun invoke(prefs: RewardsPreferences) {
        // The whole value is overwritten, so callers must pass a complete copy.
        currentDataState.value = prefs
    }
}
