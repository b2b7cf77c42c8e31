package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * Digital key icon displayed in the open screen.
 */
internal val openKeyIcon = @Composable {
    // A null content description marks the icon as decorative. The tint comes from
    // RadissonHotelTheme rather than DesignSystemTheme.
    Icon(
        painterResource(R.drawable.ic_digital_key_card),
        contentDescription = null,
        modifier = Modifier.size(60.dp),
        tint = RadissonHotelTheme.colors.discount_green
    )
}

/**
 * Footer of the open screen showing the open again description.
 */
internal val openAgainFooter = @Composable {
    // Passes no modifier, unlike the full-width blocked-state footers.
    DigitalKeyUseKeyFooter(label(R.string.appDkOpenAgainDescription))
}

/**
 * Settings icon displayed in the open screen.
 */
internal val settingsIcon = @Composable {
    // Sets no size modifier, so Icon's default sizing applies.
    Icon(
        painterResource(R.drawable.ic_settings),
        contentDescription = null,
        tint = DesignSystemTheme.colors.onBackground
    )
}
