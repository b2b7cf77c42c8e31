/*
 * Declares an answer store keyed by question type: profile properties are added, answer lists are
 * set per type, and each type's answers can be observed as a flow.
 */
package com.fenleren.hotels.profile.questions.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import kotlinx.coroutines.flow.Flow

interface ProfileQuestionsAnswersRepository {

    fun clearAnswers()

    fun addProperties(properties: List<ProfileProperty>)

    /**
     * The flow's element is nullable, so collectors must handle null emissions.
     */
    fun getAnswerFlow(type: ProfileCompletionQuestionType): Flow<ProfileQuestionsPropertyAnswers?>

    fun setAnswerProperty(
        type: ProfileCompletionQuestionType,
        answers: List<CatalogProfileItem>,
    )
}
