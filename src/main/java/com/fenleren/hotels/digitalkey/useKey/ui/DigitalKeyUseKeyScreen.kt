/*
 * Renders the digital key flow by matching one screen state to one of six full-screen panels, and
 * passes every user action and lifecycle event back as a UI event. The view-model overload
 * collects the view state and hands it, with the event handler, to the stateless overload, which
 * does all the drawing. Bluetooth permission results are also reported back as events.
 */
package com.fenleren.hotels.digitalkey.useKey.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenleren.hotels.compose.LaunchOnPause
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeyBluetoothDisabledScreen
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeyErrorScreen
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeyOpenScreen
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeyBluetoothPermissionsDeniedScreen
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeySuccessScreen
import com.fenleren.hotels.digitalkey.useKey.ui.components.DigitalKeyUnlockingScreen

/**
 * Each new view state emission recomposes the inner overload with the latest value, and events go
 * straight to the view model's onUiEvent.
 */
@Composable
fun DigitalKeyUseKeyScreen(viewModel: DigitalKeyUseKeyViewModel) {
    DigitalKeyUseKeyScreen(
        viewState = viewModel.viewState.collectAsState().value,
        onUiEvent = viewModel::onUiEvent
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DigitalKeyUseKeyScreen(
    viewState: DigitalKeyUseKeyViewState,
    onUiEvent: (DigitalKeyUseKeyUiEvent) -> Unit
) {

    Column(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This is remembered across recompositions, so the permission status and the request
        // launcher survive redraws of the Column.
        val permissionsState = rememberMultiplePermissionsState(
            bluetoothPermissions

        )

        // It is read into a local so the effect below is keyed on it and restarts only when the
        // grant status flips.
        val allPermissionsGranted = permissionsState.allPermissionsGranted


        // Reports the permission state and asks again while any permission is missing
        LaunchedEffect(allPermissionsGranted) {
            // The effect reads the live state, not the captured key. For example, after the user
            // grants everything in the system dialog, the key turns true, the effect restarts and
            // PermissionsGranted is sent.
            if (permissionsState.allPermissionsGranted) {
                onUiEvent(DigitalKeyUseKeyUiEvent.PermissionsGranted)
            } else {
                // Denial is reported first, then the system dialog is launched. If the user still
                // refuses, the key stays false and the effect does not run again.
                onUiEvent(DigitalKeyUseKeyUiEvent.PermissionsDenied)
                permissionsState.launchMultiplePermissionRequest()
            }
        }

        LaunchOnResume {
            onUiEvent(DigitalKeyUseKeyUiEvent.OnResume)
        }

        LaunchOnPause {
            onUiEvent(DigitalKeyUseKeyUiEvent.OnPause)
        }

        // Each panel shows only when screenState equals its own value, so at rest just one is
        // visible. During a fade, an exiting panel and an entering panel can sit in the Column
        // together, for example Unlocking fading out above Success fading in.
        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeyBluetoothDenied,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            DigitalKeyBluetoothPermissionsDeniedScreen(viewState.roomNumber ?: "") {
                onUiEvent(DigitalKeyUseKeyUiEvent.OnProvidePermissionsClicked)
            }
        }

        // This panel has only a fade-out, so leaving it blends into whichever panel fades in next.
        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeyUnlocking,
            enter = EnterTransition.None,
            exit = fadeOut()
        ) {
            // This panel gets the raw event handler rather than a single callback, so it can send
            // any UI event itself.
            DigitalKeyUnlockingScreen(viewState.roomNumber ?: "", viewState.keyVendor, onUiEvent)
        }

        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeySuccess,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DigitalKeySuccessScreen(viewState.roomNumber ?: "")
        }

        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeyError,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DigitalKeyErrorScreen(viewState.roomNumber ?: "", viewState.unlockError) {
                onUiEvent(DigitalKeyUseKeyUiEvent.TryAgainClicked)
            }
        }

        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeyOpen,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            // The first lambda sends OpenDoorClicked and the second sends UseKeySettingsClicked.
            // Their order must match the parameter order of DigitalKeyOpenScreen.
            DigitalKeyOpenScreen(
                viewState.roomNumber ?: "",
                { onUiEvent(DigitalKeyUseKeyUiEvent.OpenDoorClicked) },
                { onUiEvent(DigitalKeyUseKeyUiEvent.UseKeySettingsClicked) }
            )
        }

        // This panel has no transitions, so switching to or from it is instant.
        AnimatedVisibility(
            visible = viewState.screenState == DigitalKeyUseKeyScreenState.DigitalKeyBluetoothDisabled,
            enter = EnterTransition.None,
            exit = ExitTransition.None
        ) {
            DigitalKeyBluetoothDisabledScreen(viewState.roomNumber ?: "") {
                onUiEvent(DigitalKeyUseKeyUiEvent.ActivateBluetoothClicked)
            }
        }
    }
}
