/*
 * Provides one shared handler that takes a list of profile question answers and discards it.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

internal object AnswersPreviewCallback : (List<ProfileQuestionAnswer>) -> Unit {
    override fun invoke(value: List<ProfileQuestionAnswer>) = Unit
}
