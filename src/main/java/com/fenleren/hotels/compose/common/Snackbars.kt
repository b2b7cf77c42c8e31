/*
 * Provides Compose snackbar building blocks. SnackbarRadisson binds a SnackbarHost to the caller's
 * SnackbarHostState and draws each shown SnackbarData inside a Material Snackbar through a content
 * lambda. The other three composables are ready-made content lambdas for it: plain text, a
 * permission-denied layout, and a message with a trailing action button.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.blueLight
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

import java.util.Locale

/**
 * Only snackbars requested through this same host state appear here, and the default background is
 * read from the theme during composition.
 */
@Composable
fun SnackbarRadisson(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = RadissonHotelTheme.colors.black,
    content: @Composable (SnackbarData) -> Unit
) {
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier
    ) {
        Snackbar(
            backgroundColor = backgroundColor
        ) {
            // The host supplies the SnackbarData currently showing, so content recomposes for each
            // new snackbar.
            content(it)
        }
    }
}

@Composable
fun SnackBarTextContent(data: SnackbarData) {
    Text(
        text = data.message,
        style = RadissonHotelTheme.typography.subtitle2.white
    )
}

@Composable
fun SnackbarPermissionContent(data: SnackbarData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Label(
                label = R.string.appBpPermissionDenied,
                style = RadissonHotelTheme.typography.body4.bold.white
            )

            Text(
                text = data.message,
                style = RadissonHotelTheme.typography.body4.white
            )
        }

        TextButton(
            modifier = Modifier,
            onClick = { data.performAction() }
        ) {
            Text(
                text = (data.actionLabel ?: label(R.string.missingLabel)).uppercase(Locale.ROOT),
                style = RadissonHotelTheme.typography.body4.bold.white
            )
        }
    }
}

@Composable
fun SnackbarWithButton(data: SnackbarData) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = data.message,
            style = RadissonHotelTheme.typography.subtitle2.white
        )

        TextButton(onClick = { data.performAction() }) {
            Text(
                text = (data.actionLabel ?: label(R.string.missingLabel)).uppercase(Locale.ROOT),
                style = RadissonHotelTheme.typography.body1.bold.blueLight
            )
        }
    }
}
