/*
 * Shows a bottom sheet where the user enters a new email address and may tick a marketing opt-in,
 * then sends both to a view model when the sheet's save action is pressed. The stateful entry
 * point gets the view model from Koin, passing the host activity as a parameter. It collects the
 * view model's state and hands it, with the view model's methods as callbacks, to a stateless
 * overload that the previews also call directly. The stateless overload keeps the typed email and
 * the checkbox choice locally. It shows field errors, an error dialog and a loading overlay, and
 * once an update is reported it shows a success dialog whose dismissal clears that state and
 * closes the sheet.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.extensions.getActivity
import com.fenleren.hotels.compose.common.BottomSheetContent
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.common.RadissonCheckbox
import com.fenleren.hotels.compose.components.ClickableSubText
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.asLtrInput
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.account_security.viewmodel.ChangeEmailViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChangeEmailComponent(onClose: () -> Unit) {
    val context = LocalContext.current
    val activity = context.getActivity()
    // The activity found from the current context is handed to Koin as a construction parameter of
    // the view model.
    val viewModel: ChangeEmailViewModel = koinViewModel(
        parameters = { parametersOf(activity) }
    )
    // Each new value emitted by the view model's state triggers a recomposition of the stateless
    // overload below.
    val state by viewModel.state.collectAsState()
    ChangeEmailComponent(
        state,
        viewModel::updateEmail,
        viewModel::openPrivacyPolicy,
        onClose,
        viewModel::dismissErrorDialog,
        viewModel::dismissSuccessDialog,
    )
}

@Composable
fun ChangeEmailComponent(state: ChangeEmailViewModel.ChangeEmailState,
    updateEmail: (email: String, isSubscribed: Boolean) -> Unit,
    openPrivacyPolicy: () -> Unit,
    onClose: () -> Unit,
    dismissErrorDialog: () -> Unit,
    dismissSuccessDialog: () -> Unit) {
    // The email survives configuration changes through rememberSaveable, but the marketing choice
    // uses plain remember and starts again at false if the activity is recreated.
    var email by rememberSaveable { mutableStateOf("") }
    var selectedMarketing by remember { mutableStateOf(false) }
    // The save action sends the current local email and marketing flag as they are; no check
    // happens here, and field errors come back through state.emailError.
    BottomSheetContent(
        onClose = { onClose() },
        labelId = R.string.appRewardsSave,
        onAction = { updateEmail(email, selectedMarketing) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Label(R.string.appRewardsUpdateEmail, style = RadissonHotelTheme.typography.h6.bold)
            Spacer(modifier = Modifier.size(16.dp))
            Label(R.string.ppNewEmailConfirmationMessage, style = RadissonHotelTheme.typography.body2.black)
            Spacer(modifier = Modifier.size(16.dp))
            OutlineInputField(
                value = email,
                hintId = R.string.ppNewEmail,
                onValueChanged = { email = it },
                errorMessage = state.emailError?.label,
                textStyle = LocalTextStyle.current.asLtrInput(),
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The opt-in row appears only when hasOptInOffers is non-null, and its Boolean picks
            // the wording; while it is null, selectedMarketing stays false.
            state.hasOptInOffers?.let {
                PrivacyPolicyCheckbox(
                    it,
                    onChange = {selectedMarketing = it},
                    openPrivacyPolicy = openPrivacyPolicy
                )
            }
        }
        state.error?.let { ErrorDialog(it, dismissErrorDialog) }
        if (state.isLoading) {
            Loading()
        }
        if (state.emailUpdated != null) {
            // The success message shows the locally typed email, not any value carried in
            // state.emailUpdated.
            ShowEmailUpdatedDialog(email, onClose, dismissSuccessDialog)
        }
    }
}

@Composable
private fun PrivacyPolicyCheckbox(hasOptInOffers: Boolean,
    onChange: (selected: Boolean) -> Unit,
    openPrivacyPolicy: () -> Unit) {
    // The checkbox keeps its own flag and reports each change through onChange, so it and the
    // parent's selectedMarketing start at false and move together.
    var selected by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadissonCheckbox(isChecked = selected, onCheckedChange = {
            selected = it
            onChange(it)
        })
        Spacer(Modifier.size(8.dp))
        if (hasOptInOffers) {
            val privacyPolicy = label(R.string.my_profile_privacy_policy)
            // The privacy policy text is inserted into the sentence and also passed as subText,
            // and the trailing lambda calls openPrivacyPolicy.
            val continueReceiving = label(R.string.ppContinueReceivingEmails, privacyPolicy)
            ClickableSubText(text = continueReceiving, subText = privacyPolicy) {
                openPrivacyPolicy()
            }
        } else {
            Label(R.string.ppGetOurExclusiveOffers)
        }
    }
}

@Composable
private fun ShowEmailUpdatedDialog(
    email: String,
    onClose: () -> Unit,
    dismissSuccessDialog: () -> Unit
) {
    val dialog = DialogBody(
        title = label(R.string.ppModalRequestSent),
        body = label(R.string.ppChangesHaveBeenSaved, email),
        acceptButton = label(R.string.appGeneralAccept),
        icon = R.drawable.check
    )
    // Dismissing and accepting run the same steps: clear the success flag, then close the sheet.
    // With cancelable set to false, the user has to accept or otherwise dismiss the dialog before
    // the sheet closes.
    RadissonDialog(dialogBody = dialog, onDismissRequested = {
        dismissSuccessDialog()
        onClose()
    }, cancelable = false, onAcceptClicked = {
        dismissSuccessDialog()
        onClose()
    })
}

@Preview
@Composable
fun EmailUpdatedPreview() {
    ShowEmailUpdatedDialog("user@mail.example", {}, {})
}

@Preview
@Composable
fun ChangeEmailPreview() {
    // The preview renders the form with fixed state values and no-op callbacks, so no view model
    // or Koin setup is needed.
    ChangeEmailComponent(
        ChangeEmailViewModel.ChangeEmailState(false, false, null, null, null),
        { _, _ -> },
        {},
        {},
        {},
        {}
    )
}
