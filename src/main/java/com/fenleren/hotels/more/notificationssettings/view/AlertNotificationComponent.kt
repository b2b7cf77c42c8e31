/*
 * Draws a full-width, clickable alert banner with a top row and a subtitle below it. The row holds
 * a warning icon, a bold title and a trailing arrow. Tapping anywhere on the banner calls the
 * single onClick callback; the banner holds no state of its own.
 */
package com.fenleren.hotels.more.notificationssettings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun AlertNotificationComponent(onClick: () -> Unit) {
    // Because clickable comes before padding in the chain, the tap area covers the whole padded
    // banner and not just its text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(DesignSystemTheme.colors.backgroundAlert)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // A null contentDescription means accessibility services skip both icons, so the title
            // and subtitle text alone carry the message.
            Icon(
                painter = painterResource(id = R.drawable.ic_exclamation_mark),
                contentDescription = null,
                modifier = Modifier.size(DesignSystemTheme.sizes.iconDp24),
            )
            // weight(1f) gives the title all the width left between the two fixed-size icons. This
            // keeps the arrow at the end of the row, and a long title wraps instead of pushing the
            // icons aside.
            Text(
                text = label(R.string.appNotificationsAlertTitle),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = DesignSystemTheme.spacing.dp8),
                style = DesignSystemTheme.typography.body.bold,
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow_24),
                contentDescription = null,
                modifier = Modifier.size(DesignSystemTheme.sizes.iconDp24),
            )
        }
        // The 32dp inset applies on both sides. On the start side it lines the subtitle up with
        // the title when the icon is 24dp and the title's padding is 8dp.
        Text(
            text = label(R.string.appNotificationsAlertSubtitle),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = DesignSystemTheme.typography.body,
        )
    }
}

@Preview
@Composable
fun AlertNotificationComponentPreview() {
    // An empty callback lets the preview render without wiring any action.
    AlertNotificationComponent(onClick = { })
}
