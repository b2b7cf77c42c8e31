/*
 * Holds the questions form state: the 1-based current page, the questions, the answers given so
 * far, and loading, error and submission flags.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer

/**
 * MY PROFILE - PROFILE COMPLETION: QUESTIONS SCREEN FORM STATE
 */
data class ProfileQuestionsFormState(
    val page: Int = 1,
    val questions: List<ProfileProperty> = emptyList(),
    val answers: List<ProfileQuestionAnswer> = emptyList(),
    val submittedAnswers: Boolean = false,
    val loading: Boolean = false,
    val error: DomainException? = null
) {
    /**
     * Divides the current page by the question count, so page 2 of 4 gives 0.5; with no questions
     * the float division gives Infinity.
     */
    val progress: Float
        get() = page.toFloat() / questions.size

    // True when the question on the current (1-based) page has an answer.
    fun isSubmitEnabled(): Boolean {
        // getOrNull returns null when the page is out of range instead of throwing.
        val section = questions.getOrNull(page - 1)
        return answers.any { it.section == section }
    }

    /**
     * Returns the value of the first answer for the section, or null when that section has no
     * answer.
     */
    fun <T> answerBy(section: ProfileProperty): T? {
        val result = answers.firstOrNull { it.section == section }
        // Because the generic cast is unchecked, a value of the wrong type can fail later at the
        // caller.
        return result?.value as? T
    }

    /**
     * True as soon as any answer exists.
     */
    val haveUnsavedChanges: Boolean
        get() = answers.isNotEmpty() || isSubmitEnabled()
}
