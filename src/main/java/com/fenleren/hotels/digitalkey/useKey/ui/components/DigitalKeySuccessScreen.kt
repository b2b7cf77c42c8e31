/*
 * Shows the shared digital-key layout on a light-green background with the room-number header,
 * puts a door-open Lottie animation in the slot after the header, and leaves the next positional
 * slot empty.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Resolved relative to the app's assets folder.
 */
private const val LOTTIE_USE_KEY_ANIMATION_PATH = "animations/Digital_Key_open_noBG.json"

@Composable
fun DigitalKeySuccessScreen(roomNumber: String) {
    DigitalKeyUseKeyLayout(
        Modifier,
        backgroundColor = DesignSystemTheme.colors.backgroundLightGreen,
        header = { DigitalKeyUseKeyHeader(roomNumber) },
        {
            // Door-open animation bundled in the app assets
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset(LOTTIE_USE_KEY_ANIMATION_PATH)
            )
            // The composition stays null until the asset is parsed, so nothing is drawn before
            // then.
            LottieAnimation(composition)
        },
        {},
    )
}
