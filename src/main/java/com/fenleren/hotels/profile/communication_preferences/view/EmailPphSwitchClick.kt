/*
 * Wraps onCheckChanged as a no-argument function that reports ConsentField.EMAIL_PPH each time it
 * is invoked.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class EmailPphSwitchClick(val onCheckChanged: (ConsentField) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCheckChanged(ConsentField.EMAIL_PPH)
    }
}
