/*
 * Keeps profile question answers in memory in one state flow. addProperties seeds one entry per
 * property, setAnswerProperty swaps the answers of matching entries, and answers and getAnswerFlow
 * let observers follow each change. setAnswerProperty changes nothing until addProperties has
 * seeded an entry of that type.
 */
package com.fenleren.hotels.profile.questions.data

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsAnswersRepository
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsPropertyAnswers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ProfileQuestionsAnswersMemoryRepository : ProfileQuestionsAnswersRepository {
    private val _answers = MutableStateFlow<List<ProfileQuestionsPropertyAnswers>>(emptyList())

    val answers: Flow<List<ProfileQuestionsPropertyAnswers>> = _answers.asStateFlow()

    override fun addProperties(properties: List<ProfileProperty>) {
        // Replaces the whole list rather than appending, so answers already set are dropped.
        _answers.update { properties.map { ProfileQuestionsPropertyAnswers(it) } }
    }

    override fun clearAnswers() {
        _answers.update { emptyList() }
    }

    override fun setAnswerProperty(type: ProfileCompletionQuestionType, answers: List<CatalogProfileItem>) {
        _answers.update { oldAnswers ->
            oldAnswers.map {
                // Every entry with this type is updated; with no match the list stays the same.
                if (it.type == type) it.copy(answers = answers)
                else it
            }
        }
    }

    // Emits null while no answers of the given type are present.
    override fun getAnswerFlow(type: ProfileCompletionQuestionType): Flow<ProfileQuestionsPropertyAnswers?> {
        // Only the first entry of this type is emitted.
        return _answers.map { answers -> answers.firstOrNull { it.type == type } }
    }
}
