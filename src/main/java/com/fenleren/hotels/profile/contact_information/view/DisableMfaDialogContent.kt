/*
 * Builds the confirmation screen for disabling, with an exclamation icon, localized texts from
 * label and a button in the theme's primary color. The caller supplies both outcomes. The button
 * runs onDisable and closing runs onDismiss, so this class holds no state of its own.
 */
package com.fenleren.hotels.profile.contact_information.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.components.large.ConfirmationMessageScreen
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Suppress("FunctionName")
internal class DisableMfaDialogContent(
    private val onDisable: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    /**
     * As a Composable operator invoke, an instance is called like a function,
     * DisableMfaDialogContent(onDisable, onDismiss)(), and only from composition.
     */
    @Composable
    operator fun invoke() =
        ConfirmationMessageScreen(
            title = label(id = R.string.pa2stepsConfirmationRemoveNumberTitle),
            subtitle = label(id = R.string.pa2stepsConfirmationRemoveNumberDescription),
            iconResource = R.drawable.ic_exclamation_mark_alt_24,
            buttonText = label(id = R.string.pa2stepsDisable),
            buttonColor = DesignSystemTheme.colors.primary,
            onButtonClicked = onDisable,
            onCloseClicked = onDismiss,
        )
}
