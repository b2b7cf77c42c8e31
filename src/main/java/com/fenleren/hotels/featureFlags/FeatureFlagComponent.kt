package com.fenleren.hotels.featureFlags

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.featureflags.FeatureFlag

/**
 * One flag: its name and a switch that writes through its updater; without one it can't change.
 */
@Composable
internal fun FeatureFlagComponent(flag: FeatureFlag) {
    var active by remember(flag.name) { mutableStateOf(flag.active) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = flag.name, modifier = Modifier.weight(1f))
        Switch(
            checked = active,
            enabled = flag.updater != null,
            onCheckedChange = { checked ->
                flag.updater?.invoke(checked)
                active = checked
            }
        )
    }
}
