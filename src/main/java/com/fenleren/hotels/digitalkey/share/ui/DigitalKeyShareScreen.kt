/*
 * Shows the screen for sharing a digital key. The parameterless entry point reads the navigation
 * args and builds a view model through Koin. It then hands only the view model's event handler to
 * a stateless overload. That overload draws fixed text and reports Back and Share through
 * onUIEvent.
 */
package com.fenleren.hotels.digitalkey.share.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun DigitalKeyShareScreen() {
    // The activity and args are resolved before the view model because both become its parameters.
    // A missing repository entry throws IllegalStateException, and an entry of another type fails
    // the cast.
    val activity = getActivity()
    // Navigation arguments are stored in the repository under the args class name
    val args = (koinInject<NavigatorRepository>().getArgs(DigitalKeyShareArgs::class.java.name)
        ?: throw IllegalStateException("No args found")) as DigitalKeyShareArgs
    // parametersOf passes activity first and args second to the Koin definition that builds
    // DigitalKeyShareViewModel.
    val viewModel = koinViewModel<DigitalKeyShareViewModel> {
        parametersOf(activity, args)
    }

    // Only the bound onUIEvent reference goes to the overload, so the layout never touches the
    // view model directly.
    DigitalKeyShareScreen(viewModel::onUIEvent)
}

/**
 * Holds no state and makes no decisions. Every user action becomes a DigitalKeyShareUIEvent for
 * the caller to handle.
 */
@Composable
fun DigitalKeyShareScreen(onUIEvent: (DigitalKeyShareUIEvent) -> Unit) {
    // The Scaffold's paddingValues reserve room for the toolbar, and the 16 dp horizontal and 24
    // dp vertical insets are applied after them.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colors.background),
        topBar = {
            RadissonToolbar(
                label = R.string.appDigitalKeyShareKey,
                onBackPressed = { onUIEvent(DigitalKeyShareUIEvent.Back) }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The outer column's SpaceBetween keeps this text block at the top and the Share
            // button at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Text(text = "Share key", style = DesignSystemTheme.typography.subtitle1.bold)
                // The four-person limit and the 12-hour validity appear only in this text. Nothing
                // in this screen enforces them.
                Text(
                    text = "• Share your key with up to 4 people.",
                    style = DesignSystemTheme.typography.body
                )
                Text(
                    text = "• Each person must have the app installed.",
                    style = DesignSystemTheme.typography.body
                )
                Text(
                    text = "• This person will receive a secure link valid for 12 hours. Make sure you share with the key borrower your booking ID and Room Number with.",
                    style = DesignSystemTheme.typography.body
                )
            }

            // The click only emits Share; whoever receives onUIEvent does the actual sharing.
            Button(
                text = "Share",
                size = ButtonSize.BigWide,
                onClick = { onUIEvent(DigitalKeyShareUIEvent.Share) }
            )
        }
    }
}
