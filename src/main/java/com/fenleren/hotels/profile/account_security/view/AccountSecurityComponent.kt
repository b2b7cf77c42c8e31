/*
 * Builds the account security screen, where the user can change their email, change their
 * password, turn two-step authentication on or off, and remove trusted devices. The stateful entry
 * point gets an AccountSecurityViewModel from Koin, collects its state and passes it to a
 * stateless overload. The overload turns that state into a modal bottom sheet chosen by
 * modalState, full-screen dialogs chosen by boolean flags, an error dialog and a loading overlay.
 * Every user action goes back as an AccountSecurityUiEvent through a single uiEvent callback. The
 * sheet is opened and closed only in response to state changes, and a hidden sheet reports
 * DismissModal.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.extensions.activity
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isHttpCodeInternalServerError
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.designsystem.components.DSToggle
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.account_security.viewmodel.AccountSecurityViewModel
import com.fenleren.hotels.profile.rewards_preference.view.PersonalBookingB2BComponent
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point: it wires the view model to the stateless overload below, and the caller
 * supplies only the back navigation.
 */
@Composable
fun AccountSecurityComponent(
    goBack: () -> Unit
) {
    val context = LocalContext.current
    val activity = context.activity
    // The hosting activity is passed as a Koin parameter, so the view model is created with the
    // activity it needs.
    val viewModel = koinViewModel<AccountSecurityViewModel>(parameters = { parametersOf(activity) })
    // collectAsState makes each new state emission recompose the whole screen.
    val state by viewModel.state.collectAsState()
    AccountSecurityComponent(
        state = state,
        uiEvent = viewModel::onUiEvent,
        goBack = goBack
    )
}

/**
 * Stateless overload that only reads state and sends events, which lets the preview render it
 * without a view model.
 */
@Composable
fun AccountSecurityComponent(
    state: AccountSecurityState,
    uiEvent: (AccountSecurityUiEvent) -> Unit,
    goBack: () -> Unit
) {
    // Because half expansion is skipped, the sheet moves only between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Hides the sheet in a coroutine and also hides the soft keyboard, which the sheet's content
    // may have opened; a null keyboard controller is skipped.
    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }
        keyboardController?.hide()
    }
    val openSheet: () -> Unit = {
        scope.launch { sheetState.show() }
    }

    // Runs whenever the sheet's settled value changes, so a swipe-down or a scrim tap clears
    // modalState through DismissModal. The sheet starts Hidden, so DismissModal is also sent once
    // on first composition.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            uiEvent(AccountSecurityUiEvent.DismissModal)
        }
    }

    // Keep the bottom sheet in sync with the modal state
    LaunchedEffect(state.modalState) {
        // For example, modalState going from null to PasswordScreen shows the sheet, and going
        // back to null hides it.
        if (state.modalState != null) {
            openSheet()
        } else {
            closeSheet()
        }
    }

    // The sheet's own close action sends DismissModal instead of hiding the sheet directly, so the
    // hide still happens through the modalState effect above.
    ModalBottomSheetLayout(
        sheetContent = {
            SheetContent(
                state = state,
                uiEvent = uiEvent,
                closeSheet = { uiEvent(AccountSecurityUiEvent.DismissModal) }
            )
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent
    ) {
        // The scroll position is remembered inside the sheet layout's content and survives
        // recomposition there.
        val scrollState = rememberScrollState()
        // The trailing () after AccountSecurityContent invokes the composable that call returns.
        CollapsingToolbarScaffoldTitle(
            label = R.string.appRewardsAccountSecurity,
            navigationResId = R.drawable.ic_back_circle,
            onClickNavigation = { goBack() },
            modifier = Modifier.fillMaxSize(),
            content = {
                AccountSecurityContent(
                    scrollState,
                    state = state,
                    uiEvent = uiEvent
                )()
            }
        )
    }
    // Error, dialogs and loading are emitted after the sheet layout, so they are drawn on top of
    // it. Only the token-related error navigates back when accepted.
    ShowError(exception = state.error) { goBack() }
    // Each dialog flag is checked on its own, so if state sets several flags, all of those dialogs
    // are composed.
    if (state.showEnabledMFADialog) {
        EnableMFADialog(uiEvent)
    }

    if (state.showDisabledMFADialog) {
        DisableMFADialog(uiEvent)
    }

    if (state.showConfirmationDisabledMFADialog) {
        ConfirmationMFADialog(uiEvent)
    }

    if (state.showRemoveTrustedDevicesDialog) {
        // Dismiss requests get a no-op, so only the cancel and accept buttons send events from
        // this dialog.
        RadissonDialog(
            dialogBody = DialogBody(
                title = label(R.string.pa2stepsConfirmationRemoveTitle),
                body = label(R.string.pa2stepsConfirmationRemoveDescription),
                acceptButton = label(R.string.pa2stepsConfirmationRemoveAcceptButton),
                cancelButton = label(R.string.pa2stepsConfirmationRemoveCancelButton),
                icon = R.drawable.ic_info_red
            ),
            onDismissRequested = {},
            onCancelClicked = {
                uiEvent(AccountSecurityUiEvent.DismissDialogDeleteTrustedDevices)
            },
            onAcceptClicked = {
                uiEvent(AccountSecurityUiEvent.ConfirmDeleteTrustedDevices)
            }
        )
    }

    // Composed last, so the loading indicator covers everything above it.
    if (state.loading) Loading()
}

/**
 * Shows nothing when exception is null. The branches are checked in order: an unknown loyalty
 * member or an invalid token gives a fixed message whose accept calls onAccept, an HTTP 500 gives
 * a general message, and anything else is handed to ErrorDialog as is.
 */
@Composable
private fun ShowError(
    exception: DomainException?,
    onAccept: () -> Unit
) {
    exception?.let {
        when {
            it.isApiProblem(ApiProblem.LOYALTY_MEMBER_NOT_FOUND) || it.isApiProblem(ApiProblem.LOYALTY_INVALID_TOKEN) -> {
                ErrorDialog(
                    message = label(R.string.appRewardsInvalidToken),
                    onDismissRequested = {},
                    onAccept = { onAccept() }
                )
            }
            it.isHttpCodeInternalServerError() -> {
                ErrorDialog(
                    message = label(R.string.appGeneralErrMyAccountScreens),
                    onDismissRequested = {})
            }
            else -> {
                ErrorDialog(error = it, onDismissRequested = {})
            }
        }
    }
}

/**
 * Full-screen dialog: turning off the platform default width lets the Surface fill the whole
 * window. A dismiss request sends DismissDialogEnableMFA.
 */
@Composable
private fun EnableMFADialog(uiEvent: (AccountSecurityUiEvent) -> Unit) {
    Dialog(
        onDismissRequest = {
            uiEvent(AccountSecurityUiEvent.DismissDialogEnableMFA)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            EnableMfaDialogContent(uiEvent)()
        }
    }
}

/**
 * Same full-screen shape as the enable dialog, but a dismiss request sends
 * DismissDialogDisableMFA.
 */
@Composable
private fun DisableMFADialog(uiEvent: (AccountSecurityUiEvent) -> Unit) {
    Dialog(
        onDismissRequest = {
            uiEvent(AccountSecurityUiEvent.DismissDialogDisableMFA)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            DisableMfaDialogContent(uiEvent)()
        }
    }
}

/**
 * Dismissing the confirmation dialog sends the same DismissDialogDisableMFA event as the disable
 * dialog.
 */
@Composable
private fun ConfirmationMFADialog(uiEvent: (AccountSecurityUiEvent) -> Unit) {
    Dialog(
        onDismissRequest = {
            uiEvent(AccountSecurityUiEvent.DismissDialogDisableMFA)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            ConfirmationMfaDialogContent(uiEvent)()
        }
    }
}

/**
 * The whole white block is the tap target, and tapping anywhere in it calls openSheet. The program
 * badge is shown only when type is non-null.
 */
@Composable
internal fun EmailClickableArea(email: String, type: ProgramType?, openSheet: () -> Unit) {
    Column(
        modifier = Modifier
            .background(color_white)
            .clickable(
                onClick = { openSheet() }
            )
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Label(
                label = R.string.appRewardsUpdateEmail,
                modifier = Modifier.weight(1f),
                style = RadissonHotelTheme.typography.h7.bold
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = "Update email",
                modifier = Modifier.size(20.dp),
                tint = color_black
            )
        }
        type?.let {
            PersonalBookingB2BComponent(programType = it)
        }
        Label(
            label = R.string.ppEmail,
            style = RadissonHotelTheme.typography.body4.gunmetal
        )
        Text(
            text = email,
            style = RadissonHotelTheme.typography.body2.black
        )
    }
}

/**
 * Same layout and tap behaviour as the email block, but it shows a fixed secure-password label
 * instead of a value.
 */
@Composable
internal fun PasswordClickableArea(type: ProgramType?, openSheet: () -> Unit) {
    Column(
        modifier = Modifier
            .background(color_white)
            .clickable(
                onClick = { openSheet() }
            )
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Label(
                label = R.string.appRewardsChangePassword,
                modifier = Modifier.weight(1f),
                style = RadissonHotelTheme.typography.h7.bold
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = "update_password",
                modifier = Modifier.size(20.dp),
                tint = color_black
            )
        }
        type?.let {
            PersonalBookingB2BComponent(programType = it)
        }
        Label(
            label = R.string.appRewardsSecurePassword,
            style = RadissonHotelTheme.typography.body2.black
        )
    }
}

/**
 * The toggle only reports a tap through onToggleClicked; its checked state always follows
 * isActivated from the caller. The remove-trusted-devices link appears only while two-step
 * authentication is activated.
 */
@Composable
internal fun UpdateMultipleFactorAuth(
    isActivated: Boolean,
    onToggleClicked: () -> Unit,
    deleteTrustedDevices: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(color_white)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Label(
                label = R.string.pa2stepsTitle,
                modifier = Modifier.weight(1f),
                style = DesignSystemTheme.typography.subtitle1.bold
            )
            DSToggle(
                checked = isActivated,
                onCheckedChange = onToggleClicked
            )
        }
        Spacer(Modifier.width(DesignSystemTheme.spacing.dp_8))
        Label(
            label = R.string.pa2stepsBoldSubtitle,
            style = DesignSystemTheme.typography.subtitle2.black.bold
        )
        Label(
            label = R.string.pa2stepsDescription,
            style = DesignSystemTheme.typography.body.black
        )
        if (isActivated) {
            Label(
                label = R.string.pa2stepsRemoveTrustedDevices,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable(
                    onClick = { deleteTrustedDevices() }
                ),
                style = DesignSystemTheme.typography.body.bold
            )
        }
    }
}

/**
 * Picks the sheet body from modalState. When no modal is set, it falls through to a 1 dp spacer,
 * so the sheet still has content while it is hidden.
 */
@Composable
private fun SheetContent(
    state: AccountSecurityState,
    uiEvent: (AccountSecurityUiEvent) -> Unit,
    closeSheet: () -> Unit
) {
    when (state.modalState) {
        AccountSecurityModalState.EmailScreen -> UpdateEmailModal(closeSheet)
        AccountSecurityModalState.PasswordScreen -> UpdatePasswordModal(closeSheet)
        AccountSecurityModalState.MultiFactorAuthScreen -> UpdateMultiFactorAuthModal(
            state = state,
            uiEvent = uiEvent,
            closeSheet = closeSheet
        )
        else -> Spacer(Modifier.size(1.dp))
    }
}

/**
 * Forwards the sheet close callback to the email change form.
 */
@Composable
private fun UpdateEmailModal(
    closeSheet: () -> Unit
) {
    ChangeEmailComponent(onClose = closeSheet)
}

@Composable
private fun UpdatePasswordModal(
    closeSheet: () -> Unit
) {
    ChangePasswordComponent(onClose = closeSheet)
}

/**
 * Unlike the email and password modals, this one receives the full state and uiEvent, because its
 * content reads state and sends events.
 */
@Composable
private fun UpdateMultiFactorAuthModal(
    state: AccountSecurityState,
    uiEvent: (AccountSecurityUiEvent) -> Unit,
    closeSheet: () -> Unit
) {
    MultiFactorAuthenticationModal(
        state = state,
        uiEvent = uiEvent,
        onClose = closeSheet
    )
}

@Preview
@Composable
private fun AccountSecurityComponentPreview() {
    // Preview with a default state except for the email, so no sheet, dialog, error or loading
    // overlay is shown.
    AccountSecurityComponent(AccountSecurityState(email = "test@test.test"), {}, {})
}

@Preview
@Composable
private fun UpdateMultipleFactorAuthComponentPreview() {
    // Previewed with isActivated true, so the remove-trusted-devices link is visible.
    UpdateMultipleFactorAuth(isActivated = true, onToggleClicked = {}, deleteTrustedDevices = {})
}
