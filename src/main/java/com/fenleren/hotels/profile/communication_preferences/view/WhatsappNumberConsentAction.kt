/*
 * Forwards the consent change only when the user has a telephone number; otherwise invoking does
 * nothing.
 */
package com.fenleren.hotels.profile.communication_preferences.view

private class WhatsappNumberConsentAction(
    private val userHasTelephoneNumber: Boolean,
    private val onConsentChanged: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (userHasTelephoneNumber) {
            onConsentChanged()
        }
    }
}
