/*
 * Renders the shared digital-key layout on an alert background with the room-number header and a
 * centred, tappable label-and-icon that forwards taps to onClick; the preview shows it for a
 * sample room.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.TextWithIcon
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
internal fun DigitalKeyBluetoothPermissionsDeniedScreen(roomNumber: String, onClick: () -> Unit) {

    // The two empty lambdas fill the unnamed positional slots between header and content, leaving
    // them blank; align is usable inside content only because that slot's receiver scope provides
    // it.
    DigitalKeyUseKeyLayout(
        Modifier,
        backgroundColor = DesignSystemTheme.colors.backgroundAlert,
        header = { DigitalKeyUseKeyHeader(roomNumber) },
        {},
        {},
        content = {
            TextWithIcon(
                text = label(R.string.appDkOpenPermissions),
                icon = R.drawable.ic_digital_key_settings,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable { onClick() }
            )

        }
    )
}

@Composable
@Preview(showBackground = true)
fun DigitalKeyBluetoothPermissionsDeniedScreenPreview() {
    DigitalKeyBluetoothPermissionsDeniedScreen("5011") {}
}
