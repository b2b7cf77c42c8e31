package com.fenleren.hotels.discovery.destinations.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

/**
 * A null content description makes screen readers treat this icon as decorative; the tint replaces
 * the drawable's own colours.
 */
internal val offersFilterIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_offers_filter),
        null,
        tint = RadissonHotelTheme.colors.black,
    )
}
