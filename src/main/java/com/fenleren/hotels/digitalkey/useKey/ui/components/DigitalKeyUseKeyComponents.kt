/*
 * Builds three stateless Compose pieces for the use-key screen: a centered header with the room
 * label and the open-door title, a full-width footer text, and a white circular badge holding a
 * tinted icon. They share no state and each draws only from its parameters and the theme, so
 * callers can place them in any order.
 */
package com.fenleren.hotels.digitalkey.useKey.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun DigitalKeyUseKeyHeader(roomNumber: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null roomNumber is replaced by an empty string, so the room label always gets one
        // non-null format argument.
        Label(
            label = R.string.appDkRoom,
            style = RadissonHotelTheme.typography.h5.loyaltyVip.bold,
            args = *arrayOf(roomNumber ?: "")
        )

        Label(
            label = R.string.appDkOpenTitle,
            style = RadissonHotelTheme.typography.subtitle2.loyaltyVip,
        )
    }
}

@Composable
fun DigitalKeyUseKeyFooter(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier always gets fillMaxWidth, so the centered text spans the full width;
    // text beyond three lines is cut off with no ellipsis.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        maxLines = 3,
        style = DesignSystemTheme.typography.subtitle2
    )
}

@Composable
fun DigitalKeyUseCircleIcon(@DrawableRes icon: Int, iconTint: Color) {

    // The 60dp icon is centered in a 164dp white circle, leaving a 52dp margin on each side ((164
    // - 60) / 2).
    Box(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white, CircleShape)
            .size(164.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "Icon",
            modifier = Modifier.size(60.dp),
            tint = iconTint
        )
    }
}
