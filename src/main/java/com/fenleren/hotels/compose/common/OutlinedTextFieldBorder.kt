/*
 * Draws the Material outlined text-field border with the same thickness whether or not the field
 * is focused, so focus changes only the border color picked from colors, never its width. The
 * enabled, error and interaction states pass straight to the experimental
 * TextFieldDefaults.BorderBox, which is why the opt-in is needed.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun OutlinedTextFieldBorder(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: Shape,
    borderThickness: Dp,
) = TextFieldDefaults.BorderBox(
    enabled = enabled,
    isError = isError,
    interactionSource = interactionSource,
    colors = colors,
    shape = shape,
    unfocusedBorderThickness = borderThickness,
    focusedBorderThickness = borderThickness,
)
