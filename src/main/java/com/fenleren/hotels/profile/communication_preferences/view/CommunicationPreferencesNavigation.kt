package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.api.loyalty.response.haveTheSameChecks

/**
 * Navigates right away when the checks are unchanged; otherwise keeps the navigation pending, which
 * shows the discard dialog.
 */
internal fun attemptNavigation(
    navigation: () -> Unit,
    state: CommunicationPreferencesState,
    consentPreferences: MutableState<ConsentPreferences?>,
    navigationAttempt: MutableState<(() -> Unit)?>,
) {
    if (consentPreferences.value.haveTheSameChecks(state.storedPreferences)) {
        navigation()
    } else {
        navigationAttempt.value = navigation
    }
}
