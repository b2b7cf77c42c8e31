/*
 * Builds the push-notifications callback, passing the open-push-notifications action through
 * attemptNavigation with the screen state, the held preferences and the pending-navigation holder.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.MutableState
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences

internal class PushNotificationsNavigation(
    private val onAction: ((CommunicationPreferencesAction) -> Unit),
    private val state: CommunicationPreferencesState,
    private val consentPreferences : MutableState<ConsentPreferences?>,
    private val navigationAttempt: MutableState<(() -> Unit)?>,
) : () -> Unit {

    /**
     * OpenPushNotifications is dispatched only if attemptNavigation calls the lambda.
     */
    override fun invoke() = attemptNavigation(
        { onAction(CommunicationPreferencesAction.OpenPushNotifications) },
        state,
        consentPreferences,
        navigationAttempt,
    )
}
