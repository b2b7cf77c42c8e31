/*
 * Provides a shared handler that takes a profile completion question type and ignores it.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

internal object QuestionTypePreviewCallback : (ProfileCompletionQuestionType) -> Unit {
    override fun invoke(value: ProfileCompletionQuestionType) = Unit
}
