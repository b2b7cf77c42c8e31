/*
 * Draws the screen shown while a digital key is unlocking, by filling the header, body, footer,
 * background and top-arc slots of DigitalKeyUseKeyLayout. The header shows the room number, and
 * the body and footer show a fixed icon and text from resources. The top arc shows a vendor logo
 * chosen by getKeyVendorIcon and a settings button. No state is kept here, so the screen
 * recomposes only from roomNumber and vendor, and the settings click reaches the caller only
 * through onEvent.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.digitalkey.useKey.domain.KeyVendor
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyUiEvent

private const val LOTTIE_USE_KEY_ANIMATION_PATH = "animations/Digital_Key_use_BG1.json"

/**
 * The settings button only forwards UseKeySettingsClicked, so the caller must handle that event
 * for the button to have any effect.
 */
@Composable
fun DigitalKeyUnlockingScreen(
    roomNumber: String,
    vendor: KeyVendor?,
    onEvent: (DigitalKeyUseKeyUiEvent) -> Unit,
) {
    DigitalKeyUseKeyLayout(
        header = {
            DigitalKeyUseKeyHeader(
                roomNumber = roomNumber,
            )
        },
        body = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // A tint of Color.Unspecified keeps the drawable's own colours instead of
                // recolouring the icon with the default content colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mobile_key),
                    contentDescription = "",
                    tint = Color.Unspecified,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                // This fixed 24 dp gap separates the icon from the headline. The Column centres
                // the whole group vertically, so the gap is not stretched.
                Spacer(modifier = Modifier.height(24.dp))
                RadissonTextHeadline2(
                    text = stringResource(id = R.string.digital_key_unlocking_keyword),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
        },
        footer = {
            RadissonTextSubtitle1Dark(
                text = stringResource(id = R.string.digital_key_unlocking_instruction),
            )
        },
        background = RadissonHotelTheme.colors.white,
        topArc = {
            val keyVendorIcon = getKeyVendorIcon(vendor = vendor)
            keyVendorIcon?.let {
                // When getKeyVendorIcon returns null, no logo is drawn and only the settings
                // button remains. The align calls mean the topArc slot gives a Box-style scope,
                // with the logo in the centre and the button at the end edge.
                Icon(
                    painter = it,
                    contentDescription = "",
                    tint = Color.Unspecified,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = {
                    onEvent(DigitalKeyUseKeyUiEvent.UseKeySettingsClicked)
                },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_settings),
                        contentDescription = "",
                        tint = Color.Unspecified,
                    )
                },
            )
        },
    )
}

/**
 * This must be a composable because painterResource can only be called during composition. It
 * returns a nullable painter: each of the four listed vendors maps to its own drawable, while a
 * null vendor or any unlisted value falls to else and yields null.
 */
@Composable
private fun getKeyVendorIcon(vendor: KeyVendor?) = when (vendor) {
        KeyVendor.ASSA -> painterResource(id = R.drawable.ic_vendor_assa_abloy)
        KeyVendor.DORMAKABA -> painterResource(id = R.drawable.ic_vendor_dormakaba)
        KeyVendor.SALTO -> painterResource(id = R.drawable.ic_vendor_salto)
        KeyVendor.ONITY -> painterResource(id = R.drawable.ic_vendor_onity)
        else -> null
    }
