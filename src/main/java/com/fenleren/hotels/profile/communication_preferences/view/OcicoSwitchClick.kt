/*
 * Adapts onCheckChanged into a no-argument click handler that reports ConsentField.OCICO whenever
 * it is invoked.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class OcicoSwitchClick(val onCheckChanged: (ConsentField) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCheckChanged(ConsentField.OCICO)
    }
}
