/*
 * Draws the filled-style Material 3 text field background, fixed as enabled, with error colors
 * switched by isError and focus or hover states read from the shared interactionSource.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable

private class DSBasicTextFieldNoOutlineContainer(
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource
) {

    @Composable
    fun Content() {
        val inputColors = InputTextColors()
        // Because enabled is always true, the disabled container colors are never used.
        TextFieldDefaults.ContainerBox(
                enabled = true,
                isError = isError,
                interactionSource = interactionSource,
                colors = inputColors
        )
    }
}
