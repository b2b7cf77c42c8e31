/*
 * Holds two fixed style presets for the profile questions form, each pairing a header, a content
 * and a bottom-bar style. ProfileCompletion shows progress, uses color_loyalty_benefits for the
 * content and the submit button, and stretches both buttons to full width. EnrollmentConfirmation
 * hides progress, uses color_rusty_red, and gives its buttons a minimum width instead. Both
 * presets use the shared 48dp button height.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier

import com.fenleren.hotels.compose.theme.color_loyalty_benefits
import com.fenleren.hotels.compose.theme.color_rusty_red

/**
 * Because the class is sealed, a `when` over a style can cover both presets without an else
 * branch.
 */
sealed class ProfileQuestionsFormStyle(
    val bodyStyle: ProfileQuestionsFormHeaderStyle,
    val contentStyle: ProfileQuestionsFormContentStyle,
    val bottomStyle: ProfileQuestionsFormBottomStyle
) {
    data object ProfileCompletion : ProfileQuestionsFormStyle(
        bodyStyle = ProfileQuestionsFormHeaderStyle(showProgress = true),
        contentStyle = ProfileQuestionsFormContentStyle(contentColor = color_loyalty_benefits),
        bottomStyle = ProfileQuestionsFormBottomStyle(
            submitModifier = Modifier
                .height(DEFAULT_FORM_BUTTON_HEIGHT)
                .fillMaxWidth(),
            submitButtonColor = color_loyalty_benefits,
            cancelModifier = Modifier
                .height(DEFAULT_FORM_BUTTON_HEIGHT)
                .fillMaxWidth()
        )
    )

    /**
     * No submitButtonColor is passed here, so this preset takes the default that
     * ProfileQuestionsFormBottomStyle declares.
     */
    data object EnrollmentConfirmation : ProfileQuestionsFormStyle(
        bodyStyle = ProfileQuestionsFormHeaderStyle(showProgress = false),
        contentStyle = ProfileQuestionsFormContentStyle(contentColor = color_rusty_red),
        bottomStyle = ProfileQuestionsFormBottomStyle(
            submitModifier = Modifier
                .height(DEFAULT_FORM_BUTTON_HEIGHT)
                .widthIn(min = DEFAULT_FORM_BUTTON_WIDTH),
            cancelModifier = Modifier
                .height(DEFAULT_FORM_BUTTON_HEIGHT)
                .widthIn(min = DEFAULT_FORM_BUTTON_WIDTH)
        )
    )
}
