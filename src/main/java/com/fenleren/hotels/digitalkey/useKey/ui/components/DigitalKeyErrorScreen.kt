/*
 * Shows the digital key failure state: a light red screen with the room number header, an error
 * animation, an optional problem message and a centered uppercase action label, all reporting taps
 * through one onClick callback.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DigitalKeyErrorScreen(
    roomNumber: String,
    problem: KeyProblem?,
    onClick: () -> Unit
) {
    // The whole layout is clickable, so a tap outside the label also triggers onClick.
    DigitalKeyUseKeyLayout(
        modifier = Modifier.clickable(onClick = onClick),
        backgroundColor = DesignSystemTheme.colors.backgroundLightRed,
        header = { DigitalKeyUseKeyHeader(roomNumber) },
        image = {
            LottieTintedImage(
                modifier = Modifier.headerImageSize(),
                assetName = LOTTIE_USE_KEY_ANIMATION_PATH,
            )
        },
        footer = {
            problem?.label?.let {
                // Shown only when problem and its label are both non-null; otherwise the footer
                // slot composes nothing.
                DigitalKeyUseKeyFooter(label(it))
            }
        },
        content = {
            Label(
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable { onClick() },
                style = DesignSystemTheme.typography.smallCta.bold,
                label = R.string.appErrDkCreatingKeyButton,
                uppercase = true,
            )
        }
    )
}

/**
 * Asset name passed to LottieTintedImage for the header animation.
 */
private const val LOTTIE_USE_KEY_ANIMATION_PATH = "animations/Digital_Key_error_noBG.json"
