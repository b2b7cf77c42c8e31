/*
 * Shows the points-transfer form and routes every user action to a view model as a
 * PointsTransferAction. The public entry point gets the view model from Koin, collects its state
 * and hands it to a stateless overload, which draws the whole screen from that one
 * PointsTransferViewState. The form sits inside a modal bottom sheet host, and the sheet shows the
 * terms and conditions text. Error dialogs and the loading indicator are drawn after the form, so
 * they sit on top of it.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.extensions.isTransferBlockedProblem
import com.fenleren.hotels.common.extensions.isTransferNonBlockedProblem
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.ContentWithModalBottomSheet
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PointsTransferScreen() {
    val activity = getActivity()
    // The current activity is passed to the view model's constructor as a Koin parameter, so it
    // must be resolved before the view model is requested.
    val model: PointsTransferViewModel = koinViewModel { parametersOf(activity) }
    // Each new state emitted by the view model triggers a recomposition of the form below.
    val state by model.state.collectAsState()
    // The stateless overload receives only plain state and a callback, so the preview can drive it
    // with fixed data.
    PointsTransferScreen(state = state, onAction = model::onAction)
}

@Composable
private fun PointsTransferScreen(state: PointsTransferViewState, onAction: (PointsTransferAction) -> Unit) {
    // The host passes a close lambda to the sheet content and an open lambda to the screen
    // content. This lets the checkbox link open the sheet and the modal close itself.
    ContentWithModalBottomSheet(sheetContent = { closeSheet ->
        TermsOfConditionsModal(
            title = label(R.string.appOfTermsAndConditions),
            description = state.termsAndConditions, onClose = closeSheet
        )
    }, screenContent = { openSheet ->
        Scaffold(topBar = {
            RadissonToolbar(label = R.string.appRewardsTransferPointsTitle,
                onBackPressed = remember(onAction) {
                    { onAction(PointsTransferAction.NavigateBack) }
                })
        }) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Scaffold insets are not applied as outer padding. They are added to this
                // spacer, so the form scrolls under the top bar. For example, a 56dp top inset
                // gives a 92dp leading space.
                Spacer(Modifier.size(padding.calculateTopPadding() + 36.dp))
                PointsTransferDescription(
                    description = state.description, modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.size(24.dp))
                // The clip gives the points block 8dp rounded corners, so its background follows
                // that shape.
                PointsTransferAvailablePoints(
                    points = state.availablePoints, modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.0.dp))
                )
                Spacer(Modifier.size(24.dp))
                PointsTransferInputFields(
                    state = state.fields, onAction = onAction, modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.size(24.dp))
                TermsOfConditionsCheckbox(
                    checkboxComponentState = state.termsAndConditionsCheckbox,
                    modifier = Modifier.fillMaxWidth(),
                    openTermsAndConditions = {
                        // The sheet only opens when there are terms to show
                        if (state.termsAndConditions != null) {
                            openSheet()
                        }
                    }
                )
                Spacer(Modifier.size(24.dp))
                // The click handler is remembered and keyed on onAction, so a new lambda is made
                // only when the callback itself changes. The tap just sends
                // OnTransferPointsClicked.
                RoundedActionButton(
                    text = label(R.string.rreTransferFormCTA),
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = RadissonHotelTheme.colors.loyaltyForeground,
                    textStyle = RadissonHotelTheme.typography.buttonBig,
                    onClick = remember(onAction) { { onAction(PointsTransferAction.OnTransferPointsClicked) } },
                )
                // This mirrors the top spacer: the bottom inset plus 20dp keeps the button
                // reachable above any bottom bar.
                Spacer(Modifier.size(20.dp + padding.calculateBottomPadding()))
            }
        }
    })
    // A dialog is shown only while state.error is non-null. Each dismissal sends a DismissError
    // action so the view model can clear the error.
    state.error?.let { error ->
        when {
            // A blocked transfer error gets a dialog whose button leads back to the statements,
            // and it sends the default DismissError().
            error.isTransferBlockedProblem() -> {
                PointsTransferErrorDialog(
                    buttonLabel = R.string.appRewardsTransferBackToMyStatements,
                    apiException = error as ApiException,
                    goBack = remember(onAction) { { onAction(PointsTransferAction.DismissError()) } },
                )
            }

            // Passing goBack = false keeps the user on the form after dismissal, unlike the
            // plain DismissError() used for the other errors.
            error.isTransferNonBlockedProblem() -> {
                PointsTransferErrorDialog(
                    buttonLabel = R.string.appRewardsTransferOkModalCta,
                    apiException = error as ApiException,
                    goBack = remember(onAction) { { onAction(PointsTransferAction.DismissError(goBack = false)) } },
                )
            }

            else -> {
                // Any error that matches neither transfer check falls back to the shared generic
                // dialog.
                ErrorDialog(
                    error = error,
                    onDismissRequested = remember(onAction) { { onAction(PointsTransferAction.DismissError()) } },
                )
            }
        }
    }
    // The loading indicator is composed last, so it covers both the form and any open dialog while
    // a request runs.
    if (state.loading) {
        Loading()
    }
}

@androidx.compose.runtime.Composable
fun PointsTransferScreenPreview() {
    // The preview calls the stateless overload with a default state and a no-op callback, so it
    // needs neither Koin nor an activity.
    PointsTransferScreen(state = PointsTransferViewState(), onAction = {})
}
