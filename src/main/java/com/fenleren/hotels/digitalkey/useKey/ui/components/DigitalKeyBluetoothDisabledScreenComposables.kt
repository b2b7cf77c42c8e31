package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Bluetooth icon displayed in the Bluetooth disabled screen.
 */
internal val noBluetoothIcon = @Composable {
    // Uses the same drawable and tint as the permissions denied icon, so both blocked states look
    // alike.
    DigitalKeyUseCircleIcon(
        icon = R.drawable.ic_no_bluetooth,
        iconTint = DesignSystemTheme.colors.onBackground,
    )
}

/**
 * Footer of the Bluetooth disabled screen showing the inactive Bluetooth message.
 */
internal val inactiveBluetoothFooter = @Composable {
    // Stretches across the available width.
    DigitalKeyUseKeyFooter(
        label(R.string.appDkOpenInnactiveBuetoothMessage),
        modifier = Modifier.fillMaxWidth(),
    )
}
