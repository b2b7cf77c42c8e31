/*
 * Sends a back press through attemptNavigation, which receives the go-back action, the preference
 * state, the pending-navigation holder and the current preferences.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

internal class RewardsPreferenceBackPressed(
    private val goBack: () -> Unit,
    private val currentDataState: MutableState<RewardsPreferences>,
    private val preferenceState: RewardsPreferenceState,
    private val navigationAttemptState: MutableState<(() -> Unit)?>
) : () -> Unit {
    override fun invoke() {
        attemptNavigation(
            goBack,
            preferenceState,
            navigationAttemptState,
            currentData
        )
    }

    /**
     * Read through the state on every call, so the value at press time is used, not the value at
     * construction.
     */
    private val currentData get() = currentDataState.value
}
