/*
 * Draws the outlined Material 3 text field background with rounded corners and error colors
 * switched by isError, reading focus state from the shared interactionSource.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

private class DSBasicTextFieldOutlinedContainer(
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource
) {

    @Composable
    fun Content() {
        val inputColors = InputOutlineTextColors()
        // The same 4 dp radius applies to all four corners.
        val shape = RoundedCornerShape(4.dp)
        // Equal focused and unfocused border widths keep the outline at 1 dp, so only the border
        // color changes when focus moves.
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = true,
            isError = isError,
            interactionSource = interactionSource,
            colors = inputColors,
            shape = shape,
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp
        )
    }
}
