/*
 * Shows a bottom sheet for changing the account password, with a current-password field, a
 * new-password and repeat pair, a save action, an error dialog and a loading indicator. The first
 * composable gets ChangePasswordViewModel from Koin, passing the current activity as a parameter.
 * It collects the model's state and connects the model's methods to the second composable. The
 * second composable takes no view model: it only renders the state it is given and sends input and
 * actions back through its callbacks, so it can be driven with any state.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.compose.common.BottomSheetContent
import com.fenleren.hotels.compose.common.InputPasswordField
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinPasswordComponent
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.profile.account_security.viewmodel.ChangePasswordViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChangePasswordComponent(onClose: () -> Unit) {
    val activity = getActivity()
    // The activity is passed as a Koin parameter to the view model's definition, and koinViewModel
    // keeps returning the same instance across recompositions.
    val model: ChangePasswordViewModel = koinViewModel(parameters = { parametersOf(activity) })
    // Each new state the model emits recomposes the overload below with fresh values.
    val state by model.state.collectAsState()
    ChangePasswordComponent(
        state = state,
        clear = model::clear,
        onOldPasswordChange = model::updateOldPassword,
        onNewPasswordChange = model::updateNewPassword,
        onClose = onClose,
        update = model::update,
        onDismissError = model::onDismissError
    )
}

@Composable
fun ChangePasswordComponent(
    state: ChangePasswordViewModel.ChangePasswordState,
    clear: () -> Unit,
    onOldPasswordChange: (String) -> Unit,
    onNewPasswordChange: (String, String) -> Unit,
    update: () -> Unit,
    onClose: () -> Unit,
    onDismissError: () -> Unit
) {
    // The Next key action on the current-password field uses this to move focus down to the
    // new-password input.
    val focusManager = LocalFocusManager.current
    // The sheet's action button is labelled with the save string and calls update.
    BottomSheetContent(
        onClose = onClose,
        labelId = R.string.appRewardsSave,
        onAction = update
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            Label(R.string.appRewardsChangePassword, style = RadissonHotelTheme.typography.h6.bold)

            Spacer(16.dp)

            // 1. Current password
            InputPasswordField(
                value = state.oldPassword,
                label = R.string.ppCurrentPassword,
                error = state.oldPasswordError?.label,
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                onValueChange = onOldPasswordChange
            )

            // 2. New Password
            JoinPasswordComponent(
                state.newPassword,
                R.string.ppNewPassword,
                state.repeatNewPassword,
                R.string.ppRepeatNewPassword,
                passwordVerification = state.passwordVerification,
                passwordError = state.newPasswordError?.label,
                passwordRepeatError = state.newPasswordError?.label,
                onPasswordValidation = {},
                onRepeatPasswordValidation = {},
                onPasswordChange = onNewPasswordChange
            )
        }
    }

    // Dismissing the dialog clears the error through the model, while accepting it closes the
    // whole sheet.
    ProfileDomainErrorDialog(
        exception = state.error,
        onDismiss = onDismissError,
        onAccept = onClose
    )

    if (state.loading) {
        Loading()
    }

    // This check runs on every composition where updated is true, and clear is called before
    // onClose.
    if (state.updated) {
        clear()
        onClose()
    }
}
