/*
 * Builds the confirmation screen shown for enabling, with a check icon tinted in the theme's
 * success color, localized texts from label and a primary-colored button.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Suppress("FunctionName")
internal class EnableMfaDialogContent(
    private val onUiEvent: () -> Unit,
) {
    @Composable
    operator fun invoke() =
        ConfirmationMessageScreen(
            title = label(id = R.string.pa2stepsConfirmationUpdateTitle),
            subtitle = label(id = R.string.pa2stepsConfirmationActiveDescription),
            iconResource = R.drawable.ic_circle_checked_24,
            iconTint = DesignSystemTheme.colors.success,
            buttonText = label(id = R.string.bmmOk),
            buttonColor = DesignSystemTheme.colors.primary,
            onButtonClicked = onUiEvent,
            onCloseClicked = onUiEvent,
        )
}
