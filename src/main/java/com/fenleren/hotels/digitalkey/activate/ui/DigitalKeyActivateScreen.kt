/*
 * Shows the digital-key activation screen: a key animation with a "creating key" caption in the
 * centre, and an error dialog on top when the view model reports a failure. The public composable
 * gets its navigation args and view model through Koin. It collects the view model's state and
 * passes that state and the view model's event handler to a private stateless composable. Events
 * go back to the view model only from the dialogs, as requests to dismiss the error or try again.
 */
package com.fenleren.hotels.digitalkey.activate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.extensions.isActiveKeyProblem
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun DigitalKeyActivateScreen() {
    val activity = getActivity()
    val navigatorRepository = koinInject<NavigatorRepository>()
    // Args are looked up by the class name of DigitalKeyArgs. If there is no entry, it throws
    // IllegalStateException at once. If the entry is some other type, the cast throws
    // ClassCastException.
    val args = (navigatorRepository.getArgs(DigitalKeyArgs::class.java.name)
        ?: throw IllegalStateException("No args found")) as DigitalKeyArgs
    // The current activity and the resolved args are passed to the view model as Koin parameters.
    val viewModel = koinViewModel<DigitalKeyActivateViewModel> { parametersOf(activity, args) }
    // Delegating to collectAsState makes this composable recompose each time the state flow emits
    // a new value.
    val state by viewModel.state.collectAsState()
    DigitalKeyActivateScreen(
        state,
        viewModel::onEvent,
    )
}

/**
 * Takes everything it shows from state and reports user actions only through uiEvent, which
 * defaults to a no-op.
 */
@Composable
private fun DigitalKeyActivateScreen(
    state: DigitalKeyActivateState,
    uiEvent: (DigitalKeyActivateUIEvent) -> Unit = {},
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colors.backgroundLightBlue),
        contentAlignment = Alignment.Center,
    ) {
        // Play once when an error is shown, otherwise loop indefinitely
        GifLoader(
            animationPath = LOTTIE_ANIMATION_PATH,
            iterations = if (state.error != null) 1 else Int.MAX_VALUE,
            modifier = Modifier.size(480.dp),
        )
        // The Footer is drawn in the same Box as the animation, aligned to the bottom centre and
        // raised 176dp above the bottom edge.
        Footer(
            modifier = Modifier
                .padding(bottom = 176.dp)
                .align(Alignment.BottomCenter)
        )
    }

    state.error?.let {
        // Active-key problems and ACTIVATE_DIGITAL_KEY_ERROR get a dedicated dialog with two
        // buttons. Every other error uses the generic ErrorDialog.
        if (it.isActiveKeyProblem() || it.problem == InternalProblem.ACTIVATE_DIGITAL_KEY_ERROR) {
            // The dismiss-request handler is empty, so from this dialog only the accept button
            // (DismissError) or the cancel button (TryAgainCreateKey) sends an event.
            RadissonDialog(
                dialogBody = DialogBody(
                    title = label(R.string.appErrDkCreatingKeyTitle),
                    body = label(R.string.appErrDkCreatingKey),
                    acceptButton = label(R.string.appErrDkCreatingKeyButton),
                    cancelButton = label(R.string.appDkActivationPendingButton),
                ),
                onDismissRequested = {},
                onAcceptClicked = { uiEvent(DigitalKeyActivateUIEvent.DismissError) },
                onCancelClicked = { uiEvent(DigitalKeyActivateUIEvent.TryAgainCreateKey) },
            )
        } else {
            // In this branch, a dismiss request clears the error by sending DismissError.
            ErrorDialog(
                error = it,
                onDismissRequested = { uiEvent(DigitalKeyActivateUIEvent.DismissError) }
            )
        }
    }
}

@Composable
private fun Footer(modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Label(R.string.appDkCreatingKey, style = DesignSystemTheme.typography.title2.bold)
        Label(R.string.appDkWait, style = DesignSystemTheme.typography.subtitle2)
    }
}

/**
 * Passed to GifLoader as its animationPath.
 */
private const val LOTTIE_ANIMATION_PATH = "animations/Key_Activ.json"
