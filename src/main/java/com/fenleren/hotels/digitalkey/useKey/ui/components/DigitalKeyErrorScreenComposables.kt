/*
 * Supplies the error screen's animation as a composable lambda, drawn in a fixed 480 dp square
 * from a bundled JSON asset.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.components.GifLoader

/**
 * Animation displayed in the error screen.
 */
internal val errorAnimation = @Composable {
    // One iteration, so the error animation plays once rather than looping like the unlocking
    // animation.
    GifLoader(
        animationPath = "animations/Digital_Key_error_noBG.json",
        iterations = 1,
        modifier = Modifier.size(480.dp),
    )
}
