/*
 * A question-type listener that ignores the given ProfileCompletionQuestionType, does nothing, and
 * returns Unit.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

internal object NoOpQuestionTypeListener : (ProfileCompletionQuestionType) -> Unit {
    override fun invoke(questionType: ProfileCompletionQuestionType) = Unit
}
