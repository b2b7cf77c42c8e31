/*
 * Shows the message that two-step verification has been turned off, using a check icon tinted in
 * the theme's success colour. The injected uiEvent callback receives every interaction, so the
 * owner of that callback decides what dismissal changes.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

internal class ConfirmationMfaDialogContent(
    private val uiEvent: (AccountSecurityUiEvent) -> Unit,
) {

    /**
     * This is a composable call, so it must run inside composition. Each recomposition rebuilds
     * the screen from the same labels and callback.
     */
    @Composable
    operator fun invoke() {
        ConfirmationMessageScreen(
            title = label(R.string.pa2stepsConfirmationDisableTitle),
            subtitle = label(R.string.pa2stepsConfirmationDisableDescription),
            iconResource = R.drawable.ic_circle_checked_24,
            iconTint = DesignSystemTheme.colors.success,
            buttonText = label(R.string.bmmOk),
            buttonColor = DesignSystemTheme.colors.primary,
            onButtonClicked = { uiEvent(AccountSecurityUiEvent.DismissDialogConfirmDisableMFA) },
            onCloseClicked = { uiEvent(AccountSecurityUiEvent.DismissDialogConfirmDisableMFA) },
        )
    }
}
