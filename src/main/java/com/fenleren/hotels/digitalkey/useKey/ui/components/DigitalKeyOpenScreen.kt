/*
 * Composes the open-door state of the digital key screen by filling the slots of
 * DigitalKeyUseKeyLayout: a header with the room number, a centred circular key button, an open
 * label and a settings icon. It holds no state of its own. Each click goes straight to the
 * callback the caller passed in.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * roomNumber reaches only the header. The two callbacks run on clicks of the key button and the
 * settings icon.
 */
@Composable
fun DigitalKeyOpenScreen(
    roomNumber: String,
    onKeyClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    DigitalKeyUseKeyLayout(
        backgroundColor = DesignSystemTheme.colors.background,
        topBar = {
            DigitalKeyUseKeyHeader(roomNumber = roomNumber)
        },
        body = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Box stacks its children in order, so this 260dp circle is drawn first and sits
                // behind the 164dp button; with both centred, (260 - 164) / 2 leaves a 48dp green
                // ring around it.
                Box(
                    modifier = Modifier
                        .background(
                            color = DesignSystemTheme.colors.backgroundLightGreen,
                            shape = CircleShape
                        )
                        .size(260.dp),
                )

                // The button's own background matches the screen background, so only the
                // surrounding ring shows as green.
                FloatingActionButton(
                    onClick = onKeyClick,
                    modifier = Modifier.size(164.dp),
                    shape = CircleShape,
                    backgroundColor = DesignSystemTheme.colors.background,
                    contentColor = RadissonHotelTheme.colors.discount_green
                ) {
                    // No tint is set, so the icon takes the button's contentColor, discount_green.
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null
                    )
                }
            }
        },
        openAction = {
            Text(
                text = stringResource(id = R.string.digital_key_screen_open),
                style = DesignSystemTheme.typography.displayLarge,
                color = DesignSystemTheme.colors.textOnDark
            )
        },
        openActionEnd = {
            IconButton(
                onClick = onSettingsClick,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // The tint is set explicitly here, because IconButton does not carry a content
                // colour like the key button's. Modifier.align on the IconButton compiles only
                // because the openActionEnd lambda has a box scope receiver.
                Icon(
                    imageVector = Icons.Default.Settings,
                    contentDescription = null,
                    tint = DesignSystemTheme.colors.textOnDark
                )
            }
        }
    )
}
