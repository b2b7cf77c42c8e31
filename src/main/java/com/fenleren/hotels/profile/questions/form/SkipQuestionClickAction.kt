/*
 * Binds a skip-question click to the given view model's onSkipQuestionClicked handler.
 */
package com.fenleren.hotels.profile.questions.form

internal class SkipQuestionClickAction(private val viewModel: ProfileQuestionsFormViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSkipQuestionClicked()
}
