/*
 * Groups the corner shapes for buttons, cards and form fields.
 */
package com.fenleren.hotels.designsystem.theme

import androidx.compose.ui.graphics.Shape

data class DesignSystemShapes(
    val button: Shape = dp_24,
    val card: Shape = dp_8,
    val form: Shape = dp_4
)
