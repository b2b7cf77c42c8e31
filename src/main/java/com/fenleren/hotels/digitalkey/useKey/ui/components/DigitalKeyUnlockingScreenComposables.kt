package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Animation displayed in the unlocking screen, repeated continuously.
 */
internal val unlockingAnimation = @Composable {
    // Int.MAX_VALUE iterations keep the animation looping while this screen shows, unlike the
    // single-play success and error animations.
    GifLoader(
        animationPath = "animations/Digital_Key_use_BG1.json",
        iterations = Int.MAX_VALUE,
        modifier = Modifier.size(480.dp),
    )
}

/**
 * Footer of the unlocking screen showing the open description.
 */
internal val unlockingFooter = @Composable {
    DigitalKeyUseKeyFooter(label(R.string.appDkOpenDescription))
}

/**
 * Settings icon displayed in the unlocking screen.
 */
internal val unlockingSettingsIcon = @Composable {
    // Identical to settingsIcon on the open screen. Change both together to keep them matching.
    Icon(
        painterResource(R.drawable.ic_settings),
        contentDescription = null,
        tint = DesignSystemTheme.colors.onBackground
    )
}
