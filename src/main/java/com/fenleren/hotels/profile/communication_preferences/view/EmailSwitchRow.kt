/*
 * Draws a switch in a row whose checked state mirrors rhgPreference.on and which reports
 * ConsentField.EMAIL on change.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

@Composable
internal fun RowScope.EmailSwitchRow(rhgPreference: ConsentPreference, onCheckChanged: (ConsentField) -> Unit) {
    // The new checked value is dropped, so the switch moves only when the caller supplies an
    // updated preference.
    RadissonSwitch(
        checked = rhgPreference.on,
        onCheckedChange = { onCheckChanged(ConsentField.EMAIL) })
}
