/*
 * Calls onSubmitClicked on the view model, the same handler that SubmitClickAction calls.
 */
package com.fenleren.hotels.profile.questions.form

internal class SubmitFromQuestionsAction(private val viewModel: ProfileQuestionsFormViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSubmitClicked()
}
