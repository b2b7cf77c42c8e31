package com.fenleren.hotels.profile.rewards_preference.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.rewards_preference.domain.haveSameInfo

/**
 * Navigates right away when nothing changed; otherwise keeps the navigation pending, which shows
 * the discard dialog.
 */
internal fun attemptNavigation(
    navigation: () -> Unit,
    state: RewardsPreferenceState,
    navigationAttempt: MutableState<(() -> Unit)?>,
    currentData: RewardsPreferences?,
) {
    if (currentData.haveSameInfo(state.storedData)) {
        navigation()
    } else {
        navigationAttempt.value = navigation
    }
}
