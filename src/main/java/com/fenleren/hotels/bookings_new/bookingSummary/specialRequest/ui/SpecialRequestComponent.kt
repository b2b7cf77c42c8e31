/*
 * Renders a screen for editing one room's special-request text in a booking summary. A stateful
 * entry point gets a view model from Koin and collects its state; a stateless overload draws
 * everything from SpecialRequestState alone. Every user event (typing, saving, dismissing an
 * error) is sent as a BookingSummarySpecialRequestAction through one onUiAction callback. The
 * layout has a toolbar, a scrollable body with the room label and the text field, and a bottom
 * save button, with loading and error overlays drawn on top when the state asks for them.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.compose.common.InputOutlineTextColors
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

import kotlinx.coroutines.delay

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default Koin view model is built with the booking request and room index as parameters, so a
 * caller that passes its own viewModel skips them. onBackPressed goes straight to the toolbar, not
 * through the view model.
 */
@Composable
fun SpecialRequestComponent(
    roomIndex: Int,
    request: BookingRequest,
    viewModel: BookingSummarySpecialRequestViewModel = koinViewModel(parameters = { parametersOf(request, roomIndex) }),
    onBackPressed: () -> Unit,
) {
    // collectAsState with no initial value works only on a StateFlow, so the flow's current value
    // is drawn in the first frame and each new state triggers a recomposition.
    val state by viewModel.state.collectAsState()
    SpecialRequestComponent(
        state = state,
        onBack = onBackPressed,
        onUiAction = viewModel::onUiAction
    )
}

/**
 * Stateless overload: it keeps no state of its own beyond scroll position and focus, so it can be
 * driven entirely by a given state and lambdas.
 */
@Composable
fun SpecialRequestComponent(state: SpecialRequestState, onBack: () -> Unit, onUiAction: (BookingSummarySpecialRequestAction) -> Unit) {
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.bmmOtherComments,
                onBackPressed = onBack
            )
        },
        bottomBar = {
            with(state) {
                // Whether the button is enabled depends only on state.enableSaveButton. A tap
                // sends SaveChanges as an action and does not save anything here.
                SaveButton(
                    isEnableButtonSave = enableSaveButton,
                    showDivider = true,
                ) {
                    onUiAction(BookingSummarySpecialRequestAction.SaveChanges)
                }
            }
        }
    ) { paddingValues ->
        val scrollState = rememberScrollState()
        // Insets for the navigation bars, the keyboard and the status bars are applied before the
        // scaffold padding, so the content shrinks when the keyboard opens instead of sitting
        // under it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .statusBarsPadding()
                .padding(paddingValues),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight with fill = false lets this column use at most the remaining height without
            // being stretched to it. verticalScroll keeps the label and field reachable when that
            // height gets small.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Label(
                    label = R.string.appBmRoomNumber,
                    args = *arrayOf(state.roomNumber),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = RadissonHotelTheme.typography.h6.bold,
                )
                // The text is not kept locally. Each edit becomes an UpdateSpecialRequest action,
                // and the field shows whatever the next state carries, so typing only appears if
                // the view model puts the new text into its state.
                SpecialRequestInput(
                    request = state.specialRequest,
                    isEnabled = state.modificationAllowed,
                    onUpdateRequest = { onUiAction(BookingSummarySpecialRequestAction.UpdateSpecialRequest(it)) }
                )
            }
        }
        // Drawn after the column in the scaffold content, so the loader covers the form instead of
        // replacing it.
        if (state.isLoading) Loading()
        // The dialog stays on screen until the state's error is null; dismissing it only sends
        // DismissError.
        state.error?.let { error ->
            ErrorDialog(error = error, onDismissRequested = { onUiAction(BookingSummarySpecialRequestAction.DismissError) })
        }
    }
}

@Composable
private fun SaveButton(
    isEnableButtonSave: Boolean,
    showDivider: Boolean,
    onSave: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDivider) Divider()
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 16.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            RoundedActionButton(
                text = label(id = R.string.appBmAdditionGuestSave),
                modifier = Modifier
                .testId("SaveButton")
                .fillMaxWidth(),
                backgroundColor = RadissonHotelTheme.colors.rusty_red,
                enabled = isEnableButtonSave,
                onClick = onSave
            )
        }
    }
}

@Composable
private fun SpecialRequestInput(request: String, isEnabled: Boolean = true, onUpdateRequest: (String) -> Unit) {
    // remember keeps one FocusRequester across recompositions, so the effect and the modifier
    // refer to the same instance.
    val requester = remember { FocusRequester() }
    // Focus the field shortly after it becomes editable
    LaunchedEffect(key1 = isEnabled) {
        // The effect restarts each time isEnabled changes. A false value does nothing, and each
        // switch back to true waits another 400 ms before requesting focus.
        if (isEnabled) {
            delay(400)
            requester.requestFocus()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // heightIn keeps the field between 96 dp and 192 dp tall whatever the length of the text.
        val maxHeight = 192.dp
        val minHeight = 96.dp
        OutlinedTextField(
            value = request,
            onValueChange = onUpdateRequest,
            enabled = isEnabled,
            placeholder = { Text(label(id = R.string.appSpecialRequestPlaceholder)) },
            label = { Text(label(id = R.string.bmmOtherComments)) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight, max = maxHeight)
                .focusRequester(requester),
            colors = InputOutlineTextColors(unfocusedBorderColor = RadissonHotelTheme.colors.loyaltyGrey),
        )

        // The max-characters hint is shown only while editing is allowed; nothing in this code
        // checks the text's length.
        if (isEnabled) {
            Spacer(modifier = Modifier.height(8.dp))
            Label(
                label = R.string.appSpecialRequestMaxChar,
                modifier = Modifier.align(Alignment.End),
                style = RadissonHotelTheme.typography.body3.loyaltyVip,
            )
        }
    }
}
