/*
 * Binds the action dispatcher to a callback that always sends the open-privacy-policy-dialog
 * action.
 */
package com.fenleren.hotels.profile.communication_preferences.view

internal class PrivacyPolicyDialogAction(
    private val onAction: (CommunicationPreferencesAction) -> Unit,
) : () -> Unit {

    override fun invoke() = onAction(CommunicationPreferencesAction.OpenPrivacyPolicyDialog)
}
