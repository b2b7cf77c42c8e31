/*
 * Renders a switch in a row whose checked state comes from the OCICO preference and reports each
 * toggle as ConsentField.OCICO.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

// Switch for the OCICO consent in the e-mail configuration.

private class EmailConfigurationSwitch(
    private val ocicoPreference: ConsentPreference,
    private val onCheckChanged: (ConsentField) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        // The new boolean is ignored, so the shown state changes only when a different preference
        // is supplied.
        RadissonSwitch(
            checked = ocicoPreference.on,
            onCheckedChange = { onCheckChanged(ConsentField.OCICO) }
        )
    }
}
