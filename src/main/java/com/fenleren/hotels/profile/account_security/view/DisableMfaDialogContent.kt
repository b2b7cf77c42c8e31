/*
 * Asks the user to confirm turning off two-step verification before anything happens. The confirm
 * button and the close control send different events through the injected uiEvent callback, so
 * whoever owns that callback decides whether the disable goes ahead.
 */
package com.fenleren.hotels.profile.account_security.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

internal class DisableMfaDialogContent(
    private val uiEvent: (AccountSecurityUiEvent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        ConfirmationMessageScreen(
            title = label(R.string.pa2stepsConfirmationDisableQuestionTitle),
            subtitle = label(R.string.pa2stepsConfirmationDisableQuestionDescription),
            iconResource = R.drawable.ic_exclamation_mark_alt_24,
            buttonText = label(R.string.pa2stepsDisable),
            buttonColor = DesignSystemTheme.colors.primary,
            onButtonClicked = { uiEvent(AccountSecurityUiEvent.Disable) },
            onCloseClicked = { uiEvent(AccountSecurityUiEvent.DismissDialogDisableMFA) },
        )
    }
}
