/*
 * Shows the professional-rate prompts: a composable reads the popup value from the view model and
 * shows one of two dialogs. The dialogs share the icon, title, cancel label and accent colour, but
 * differ in body text and accept label. In both, dismissal and Cancel go to the view model's
 * dismissPopup, and accept goes to the caller's navigateSignIn. Two preview functions render each
 * dialog with empty callbacks.
 */
package com.fenleren.hotels.professional_rate.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.professional_rate.domain.ProfessionalPopup
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProfessionalRatePopup(
    model: ProfessionalRateViewModel = koinViewModel(),
    navigateSignIn: () -> Unit,
) {
    // collectAsState subscribes during composition, so each new popup value recomposes and swaps
    // the shown dialog; NONE and any other value draw nothing.
    when (model.popup.collectAsState().value) {
        ProfessionalPopup.LOGIN -> ProfessionalRateLoginDialog(
            dismiss = model::dismissPopup,
            login = navigateSignIn,
        )

        // CHANGE_USER passes the same navigateSignIn callback as LOGIN, so the two cases differ
        // only in the dialog's text and button label.
        ProfessionalPopup.CHANGE_USER -> ProfessionalRateChangeUserDialog(
            dismiss = model::dismissPopup,
            changeUser = navigateSignIn,
        )

        ProfessionalPopup.NONE -> {
            // hide popups
        }

        else -> {}
    }
}

@Composable
fun ProfessionalRateLoginDialog(
    dismiss: () -> Unit,
    login: () -> Unit,
) {
    val body = DialogBody(
        title = label(R.string.rdProfesionalRateSelectedTitle),
        body = label(R.string.rdTravelAgentLogInToContinue),
        acceptButton = label(R.string.rdSignIn),
        cancelButton = label(R.string.appRdProfesionalRateCancel),
        icon = R.drawable.ic_professional_rate,
        iconSize = 36,
        iconTint = RadissonHotelTheme.colors.black,
    )
    // A dismiss request from outside the dialog and the Cancel button run the same callback, so
    // only accept leads to navigation.
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = dismiss,
        accentColor = RadissonHotelTheme.colors.loyaltyForeground,
        onCancelClicked = dismiss,
        onAcceptClicked = login,
    )
}

@Composable
fun ProfessionalRateChangeUserDialog(
    dismiss: () -> Unit,
    changeUser: () -> Unit,
) {
    val body = DialogBody(
        title = label(R.string.rdProfesionalRateSelectedTitle),
        body = label(R.string.rdProfesionalRateSelectedDescription),
        acceptButton = label(R.string.rdChangeAccount),
        cancelButton = label(R.string.appRdProfesionalRateCancel),
        icon = R.drawable.ic_professional_rate,
        iconSize = 36,
        iconTint = RadissonHotelTheme.colors.black,
    )
    RadissonDialog(
        dialogBody = body,
        onDismissRequested = dismiss,
        accentColor = RadissonHotelTheme.colors.loyaltyForeground,
        onCancelClicked = dismiss,
        onAcceptClicked = changeUser,
    )
}

/**
 * Empty lambdas make every button a no-op, so the dialog renders without a view model.
 */
@Composable
fun ProfessionalRateLoginDialogPreview() {
    ProfessionalRateLoginDialog({}, {})
}

@Composable
fun ProfessionalRateChangeUserDialogPreview() {
    ProfessionalRateChangeUserDialog({}, {})
}
