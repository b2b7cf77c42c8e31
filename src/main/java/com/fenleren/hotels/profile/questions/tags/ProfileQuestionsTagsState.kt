package com.fenleren.hotels.profile.questions.tags

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

private const val LIMIT_TOP_5_CITIES = 5

data class ProfileQuestionsTagsState(
    val searchText: String = "",
    val listAnswers: List<CatalogProfileItem> = emptyList(),
    val selectedAnswers: List<CatalogProfileItem> = emptyList(),
    val questionType: ProfileCompletionQuestionType
) {
    // True when there are answers but none of them matches the search text
    val isEmptyResult = getFilteredAnswers().isEmpty() && listAnswers.isNotEmpty()
    /**
     * Only the top cities question caps selections, at five; other types compare against
     * Int.MAX_VALUE, so no practical limit.
     */
    val maxSelectionsReached
        get() = selectedAnswers.count() >= if (questionType.isTopCitiesQuestion) LIMIT_TOP_5_CITIES else Int.MAX_VALUE

    // Selected answers sorted by text first, then the remaining matching answers
    val listOfOrderedAnswers
        get() = selectedAnswers.sortedBy { it.text } + getFilteredAnswers().filter { it !in selectedAnswers }

    /**
     * Case-insensitive substring match on text; an empty search returns every answer.
     */
    private fun getFilteredAnswers(): List<CatalogProfileItem> =
        if (searchText.isNotEmpty())
            listAnswers.filter { it.text.contains(searchText, ignoreCase = true) }
        else listAnswers
}
