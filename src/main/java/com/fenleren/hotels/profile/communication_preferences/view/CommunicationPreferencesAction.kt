/*
 * Closed set of actions for the communication preferences screen; only saving carries data, and
 * the rest are singleton objects.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences

sealed class CommunicationPreferencesAction {
    /**
     * A plain class, so two instances compare by identity, not by the preferences they hold.
     */
    class SaveChanges(val newPreferences: ConsentPreferences) : CommunicationPreferencesAction()

    data object DismissErrorDialog : CommunicationPreferencesAction()

    data object NavigateToProfile : CommunicationPreferencesAction()

    data object OpenPushNotifications : CommunicationPreferencesAction()

    data object OpenPrivacyPolicyDialog : CommunicationPreferencesAction()
}
