/*
 * Forwards each invocation unchanged to actionGoToProfile, adding no logic.
 */
package com.fenleren.hotels.profile.communication_preferences.view

private class SmsNotificationsProfileLink(
    private val actionGoToProfile: () -> Unit
) : () -> Unit {
    override fun invoke() = actionGoToProfile()
}
