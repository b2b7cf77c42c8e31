/*
 * Renders the Bluetooth-off variant of the use-key screen by filling the shared layout's slots
 * with the room header, an icon, a message and a tappable settings link.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.TextWithIcon
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DigitalKeyBluetoothDisabledScreen(
    roomNumber: String,
    onClick: () -> Unit,
) {
    // The slots are passed by position, so their order must match DigitalKeyUseKeyLayout's
    // parameters.
    DigitalKeyUseKeyLayout(
        Modifier,
        DesignSystemTheme.colors.backgroundAlert,
        { DigitalKeyUseKeyHeader(roomNumber) },
        {
            // The icon is decorative, so the null description leaves screen readers on the text.
            Image(
                painter = painterResource(R.drawable.ic_digital_key_bluetooth_disabled),
                contentDescription = null,
            )
        },
        { Text(label(R.string.appDkBluetoothDisabled)) },
        {
            // Only this link reacts to taps. It calls onClick and is centered within its slot.
            TextWithIcon(
                label(R.string.appDkOpenActivateBuetooth),
                R.drawable.ic_digital_key_settings,
                Modifier
                    .align(Alignment.Center)
                    .clickable { onClick() }
            )
        }
    )
}
