package com.fenleren.hotels.digitalkey.useKey.ui.components

import android.os.Build

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Bluetooth icon displayed in the Permissions denied screen.
 */
internal val permissionsDeniedIcon = @Composable {
    // Shows the same visual as the Bluetooth disabled icon. Only the footer text tells the two
    // states apart.
    DigitalKeyUseCircleIcon(
        icon = R.drawable.ic_no_bluetooth,
        iconTint = DesignSystemTheme.colors.onBackground,
    )
}

/**
 * Footer of the Permissions denied screen. Shows the location permission message
 * below Android 12 and the nearby devices permission message from Android 12 on.
 */
internal val permissionsDeniedFooter = @Composable {
    DigitalKeyUseKeyFooter(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            label(R.string.appDkOpenNotAllowedLocationMessage)
        } else {
            label(R.string.appDkOpenNotAllowedNearbyMessage)
        },
        modifier = Modifier.fillMaxWidth(),
    )
}
