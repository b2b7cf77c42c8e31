/*
 * Shows the message that two-step verification is now active, with a check icon in the theme's
 * success colour and an OK button. Each interaction is passed to the injected uiEvent callback
 * instead of closing the dialog locally.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

internal class EnableMfaDialogContent(
    private val uiEvent: (AccountSecurityUiEvent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        ConfirmationMessageScreen(
            title = label(R.string.pa2stepsConfirmationActiveTitle),
            subtitle = label(R.string.pa2stepsConfirmationActiveDescription),
            iconResource = R.drawable.ic_circle_checked_24,
            iconTint = DesignSystemTheme.colors.success,
            buttonText = label(R.string.bmmOk),
            buttonColor = DesignSystemTheme.colors.primary,
            onButtonClicked = { uiEvent(AccountSecurityUiEvent.DismissDialogEnableMFA) },
            onCloseClicked = { uiEvent(AccountSecurityUiEvent.DismissDialogEnableMFA) },
        )
    }
}
