/*
 * Routes a submit click to the view model's onSubmitClicked handler.
 */
package com.fenleren.hotels.profile.questions.form

internal class SubmitClickAction(private val viewModel: ProfileQuestionsFormViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSubmitClicked()
}
