/*
 * No-argument handler that reports ConsentField.EMAIL_PPH to onCheckChanged each time it is
 * invoked.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class PpSwitchClick(val onCheckChanged: (ConsentField) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCheckChanged(ConsentField.EMAIL_PPH)
    }
}
