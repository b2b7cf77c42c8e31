package com.fenleren.hotels.profile.communication_preferences.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference

/**
 * A consent's checkbox: checked while the consent is on. A tap reports the change only while the
 * checkbox is enabled; the caller works out the new state.
 */
@Composable
internal fun RadissonCheckbox(preference: ConsentPreference, enabled: Boolean = true, onCheckedChange: () -> Unit) =
    com.fenleren.hotels.compose.common.RadissonCheckbox(
        isChecked = preference.on,
        onCheckedChange = { if (enabled) onCheckedChange() },
    )
