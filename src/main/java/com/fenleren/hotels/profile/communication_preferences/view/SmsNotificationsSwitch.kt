/*
 * Renders a consent switch in a row only for users with a telephone number and reports each toggle
 * through a no-argument callback.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

private class SmsNotificationsSwitch(
    private val userHasTelephoneNumber: Boolean,
    private val preference: ConsentPreference,
    private val onCheckChanged: () -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        // Without a number nothing is emitted, so the row has no switch.
        if (userHasTelephoneNumber) {
            RadissonSwitch(
                checked = preference.on,
                onCheckedChange = { onCheckChanged() }
            )
        }
    }
}
