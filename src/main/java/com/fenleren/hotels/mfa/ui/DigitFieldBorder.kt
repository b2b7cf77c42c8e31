package com.fenleren.hotels.mfa.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Creates a composable function that renders the border for a digit input field.
 *
 * This function constructs a composable that uses `TextFieldDefaults.BorderBox` to draw
 * a border around the input field. The border is always drawn as enabled; its appearance is
 * influenced by whether the current value represents an error state, the current interaction state
 * (focused, pressed, etc.), the style colors, and the shape.
 *
 * @param isError A boolean indicating whether the input field is in an error state.
 * @param interactionSource A `MutableInteractionSource` used to track user interactions (like focus)
 * with the input field.
 * @param colors TextFieldColors defining the colors of the border in various states (focused, unfocused, etc.).
 * @param shape The shape of the border box (e.g., rounded corners).
 * @return A composable function that renders the border of the input field.  The composable does not
 * take any parameters and renders the border directly.
 */
fun digitFieldBorder(
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: RoundedCornerShape,
): @Composable () -> Unit =
    {
        TextFieldDefaults.BorderBox(
            enabled = true,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape,
            unfocusedBorderThickness = 2.dp,
        )
    }
