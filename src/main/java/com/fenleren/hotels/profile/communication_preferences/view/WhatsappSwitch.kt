/*
 * Renders the WhatsApp consent switch in a row, checked from the preference, and reports each
 * toggle through a no-argument callback.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

// Shows the switch only when the user has a telephone number.
private class WhatsappSwitch(
    private val userHasTelephoneNumber: Boolean,
    private val preference: ConsentPreference,
    private val onConsentChanged: () -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        if (userHasTelephoneNumber) {
            // The new boolean is ignored, so the checked state moves only when the caller supplies
            // an updated preference.
            RadissonSwitch(
                checked = preference.on,
                onCheckedChange = { onConsentChanged() }
            )
        }
    }
}
