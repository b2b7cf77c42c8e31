/*
 * Forwards each invocation unchanged to the onCheckChanged callback.
 */
package com.fenleren.hotels.profile.communication_preferences.view

private class SmsNotificationsChangeHandler(
    private val onCheckChanged: () -> Unit
) : () -> Unit {
    override fun invoke() = onCheckChanged()
}
