/*
 * Draws the upsell consent switch, checked from the preference and reporting toggles as the upsell
 * field.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

internal class UpsellSwitchRow(
    private val upsellPreference: ConsentPreference,
    private val onCheckChanged: (ConsentField) -> Unit,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        RadissonSwitch(
            upsellPreference.on,
            onCheckedChange = remember(onCheckChanged) { { onCheckChanged(ConsentField.UPSELL) } },
        )
    }
}
