package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.labels.presentation.label

/**
 * Animation displayed in the success screen.
 */
internal val successAnimation = @Composable {
    // Plays only once, at the same 480.dp size as the error and unlocking animations.
    GifLoader(
        animationPath = "animations/Digital_Key_open_noBG.json",
        iterations = 1,
        modifier = Modifier.size(480.dp),
    )
}

/**
 * Footer of the success screen showing the success message.
 */
internal val successFooter = @Composable {
    DigitalKeyUseKeyFooter(
        label(R.string.appDkOpenSuccessMessage),
    )
}
