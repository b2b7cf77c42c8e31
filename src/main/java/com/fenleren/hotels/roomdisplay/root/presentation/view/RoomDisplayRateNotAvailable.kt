/*
 * Shows a notice that a special rate is not available: an alert icon next to a column with a bold
 * localized message and a tappable "check availability" row. The public component takes a modifier
 * and a click callback. The callback is passed unchanged to the private button row. Colors, sizes,
 * spacing and text styles all come from DesignSystemTheme.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * The caller's modifier is applied only to the outer Row. Top alignment keeps the 32dp alert icon
 * level with the first line of the message when the message wraps.
 */
@Composable
fun RoomDisplayRateNotAvailableComponent(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.rhg_ic_alert),
            contentDescription = "Alert icon",
            modifier = Modifier.size(DesignSystemTheme.sizes.iconDp32),
            tint = DesignSystemTheme.colors.primary,
        )
        Spacer(DesignSystemTheme.spacing.dp_12)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label(R.string.appRdSpecialRateValidNotAvailable),
                style = DesignSystemTheme.typography.body.bold,
            )
            Spacer(DesignSystemTheme.spacing.dp_12)
            CheckAvailabilityButton(onClick)
        }
    }
}

@Composable
private fun CheckAvailabilityButton(onClick: () -> Unit) {
    // The clickable modifier sits on the whole Row, so a tap on either the text or the arrow calls
    // onClick.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the uppercased label shrink and wrap on a narrow row,
        // which keeps the 24dp arrow visible. Because fill is false, the label does not stretch to
        // take the rest of the row's width.
        Text(
            text = label(R.string.rdCheckAvailability).uppercase(),
            modifier = Modifier.weight(1f, fill = false),
            color = DesignSystemTheme.colors.secondary,
            textAlign = TextAlign.End,
            style = DesignSystemTheme.typography.smallCta.bold,
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "Arrow icon",
            modifier = Modifier.size(DesignSystemTheme.sizes.iconDp24),
            tint = DesignSystemTheme.colors.secondary,
        )
    }
}

/**
 * Draws the component with 16dp theme padding and an empty click handler, so it can be rendered
 * without any navigation.
 */
@Composable
fun ResultsPageRateNotAvailableComponentPreview() {
    RoomDisplayRateNotAvailableComponent(
        modifier = Modifier.padding(DesignSystemTheme.spacing.dp_16),
        onClick = { }
    )
}
