/*
 * Acts as a no-argument function that reports ConsentField.OCICO to onCheckChanged on every
 * invoke, the same as OcicoSwitchClick.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import com.fenleren.hotels.data.api.loyalty.response.ConsentField

internal class OcicoPreferenceClick(val onCheckChanged: (ConsentField) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCheckChanged(ConsentField.OCICO)
    }
}
