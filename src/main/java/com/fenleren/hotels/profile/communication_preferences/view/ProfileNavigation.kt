/*
 * Builds the navigate-to-profile callback, routing it through attemptNavigation with the screen
 * state and the shared preferences and pending-navigation holders.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences

internal class ProfileNavigation(
    private val onAction: ((CommunicationPreferencesAction) -> Unit),
    private val state: CommunicationPreferencesState,
    private val consentPreferences : MutableState<ConsentPreferences?>,
    private val navigationAttempt: MutableState<(() -> Unit)?>,
) : () -> Unit {

    /**
     * Wrapping the dispatch in a lambda means NavigateToProfile is sent only when
     * attemptNavigation invokes it.
     */
    override fun invoke() = attemptNavigation(
        { onAction(CommunicationPreferencesAction.NavigateToProfile) },
        state,
        consentPreferences,
        navigationAttempt,
    )
}
