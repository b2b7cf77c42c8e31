/*
 * Draws a switch in a row whose checked state mirrors ppPreference.on and which reports
 * ConsentField.EMAIL_PPH on change.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

@Composable
internal fun RowScope.PpSwitchRow(ppPreference: ConsentPreference, onCheckChanged: (ConsentField) -> Unit) {
    // The new checked value is ignored, so the caller must update the preference for the switch to
    // move.
    RadissonSwitch(
        checked = ppPreference.on,
        onCheckedChange = { onCheckChanged(ConsentField.EMAIL_PPH) })
}
