/*
 * Composables that lay out a full-screen confirmation message: a close button in the top-left
 * corner, a centred icon with a title and subtitle, and a wide action button at the bottom. The
 * overload taking a drawable resource id turns it into a tinted icon and passes it to the overload
 * that takes any composable icon slot, so both share one layout. The screen holds no state;
 * callers supply the texts, colours and both click callbacks.
 */
package com.fenleren.hotels.designsystem.components.large

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

// Black close icon that fills its container, used as the close button content.
internal val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close_24),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = Color.Black
    )
}

/**
 * iconTint has a default but sits before required parameters, so a positional call must still pass
 * it, as the preview does; only named calls can leave it out.
 */
@Composable
fun ConfirmationMessageScreen(
    title: String,
    subtitle: String,
    @DrawableRes iconResource: Int,
    iconTint: Color = DesignSystemTheme.colors.onBackground,
    buttonText: String,
    buttonColor: Color,
    onButtonClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Forwards to the slot-based overload with an icon sized by the theme's iconDp48 and tinted
    // with iconTint.
    ConfirmationMessageScreen(
        title = title,
        subtitle = subtitle,
        icon = {
            Icon(
                painter = painterResource(iconResource),
                contentDescription = null,
                modifier = Modifier.size(DesignSystemTheme.sizes.iconDp48),
                tint = iconTint,
            )
        },
        buttonText = buttonText,
        buttonColor = buttonColor,
        onButtonClicked = onButtonClicked,
        onCloseClicked = onCloseClicked,
    )
}

@Composable
fun ConfirmationMessageScreen(
    title: String,
    subtitle: String,
    icon: @Composable () -> Unit,
    buttonText: String,
    buttonColor: Color,
    onButtonClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 24.dp),
    ) {
        // weight(1f) gives this Box all the height the spacers and button leave over, which keeps
        // the button pinned near the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // With no alignment set, the Box places this button at its top-start corner; the 24dp
            // size matches the close icon it draws.
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier.size(24.dp),
                content = closeIconContent,
            )

            // This adds 20dp of horizontal padding to the outer 20dp, so the texts sit at least
            // 40dp from each screen edge. Items are spaced 16dp apart and centred in the Box.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                icon()
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.subtitle1.bold,
                )
                Text(
                    text = subtitle,
                    textAlign = TextAlign.Center,
                    style = DesignSystemTheme.typography.body,
                )
            }
        }

        // The 12dp spacer below the button adds to the outer 24dp vertical padding, so the button
        // ends 36dp above the bottom edge.
        Spacer(Modifier.height(24.dp))

        Button(
            text = buttonText,
            modifier = Modifier,
            color = buttonColor,
            size = ButtonSize.BigWide,
            onClick = onButtonClicked,
        )

        Spacer(Modifier.height(12.dp))
    }
}

@Preview
@Composable
private fun ConfirmationMessageScreenPreview() {
    DesignSystemTheme {
        // The first six arguments are positional and follow the parameter order of the resource-id
        // overload.
        ConfirmationMessageScreen(
            "Are your cancelling?",
            "You can’t undo this action once you confirm the cancellation",
            com.fenleren.hotels.designsystem.R.drawable.ic_chronometer_48,
            DesignSystemTheme.colors.onBackground,
            "Cancel too",
            DesignSystemTheme.colors.negative,
            onButtonClicked = {},
            onCloseClicked = {},
        )
    }
}
