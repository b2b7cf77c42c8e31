/*
 * Forwards each question change, made up of the property and its new untyped value, to the view
 * model's onQuestionChanged handler.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

internal class QuestionChangeAction(private val viewModel: ProfileQuestionsFormViewModel) : (ProfileProperty, Any?) -> Unit {
    override fun invoke(property: ProfileProperty, value: Any?) = viewModel.onQuestionChanged(property, value)
}
