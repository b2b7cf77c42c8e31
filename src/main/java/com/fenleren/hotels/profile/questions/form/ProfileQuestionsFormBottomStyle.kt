/*
 * Groups the modifiers and submit colour for a form's bottom buttons.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.compose.theme.color_rusty_red

data class ProfileQuestionsFormBottomStyle(
    val submitModifier: Modifier,
    val submitButtonColor: Color = color_rusty_red,
    val cancelModifier: Modifier,
)
