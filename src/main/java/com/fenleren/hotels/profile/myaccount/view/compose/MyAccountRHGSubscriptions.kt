/*
 * Draws a full-width rounded card with a title, a description and an outlined button, all in white
 * or on-secondary tones over the secondary colour. It keeps no state, and a button tap only calls
 * the caller's onClick. The private preview renders the card with outer padding and an empty
 * handler.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.getWhite
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.components.small.ButtonType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MyAccountRHGSubscriptions(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so its padding sits outside the card. Clip comes before
    // background so the colour fills only the card shape, and the 20/30 dp padding comes after it
    // so the content sits inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(DesignSystemTheme.shapes.card)
            .background(DesignSystemTheme.colors.secondary)
            .padding(horizontal = 20.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            label = R.string.paSubscriptionsTitle,
            style = getWhite(DesignSystemTheme.typography.title2)
        )
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_8))
        Label(
            label = R.string.paSubscriptionsDescription,
            style = getWhite(DesignSystemTheme.typography.subtitle2)
        )
        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_24))
        // The button takes a resolved string from label(), unlike the Label calls above, which
        // take the resource id directly.
        Button(
            text = label(R.string.paOptMeIn),
            type = ButtonType.OUTLINED,
            color = DesignSystemTheme.colors.onSecondary,
            size = ButtonSize.BigWide,
            onClick = onClick
        )
    }
}

@Composable
private fun MyAccountRHGSubscriptionsPreview() {
    // The 16 dp padding is applied before the clip, so it shows as a margin around the card and
    // not as extra inner space.
    MyAccountRHGSubscriptions(
        modifier = Modifier.padding(16.dp),
        onClick = {}
    )
}
