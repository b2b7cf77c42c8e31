/*
 * Draws a row's direct-mail switch, showing it only for users with a postal address and reporting
 * toggles through a no-argument callback.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

internal class DirectMailSwitchRow(
    private val userHasAddress: Boolean,
    private val preference: ConsentPreference,
    private val onCheckChanged: () -> Unit,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The switch is only shown when the user has a postal address
        if (userHasAddress) {
            RadissonSwitch(
                preference.on,
                onCheckedChange = remember(onCheckChanged) { CheckChangedCallback(onCheckChanged) },
            )
        }
    }
}
