/*
 * Holds the screen state of one multiple-choice question, built from a QuestionFieldInfoModel. It
 * keeps the full answer list, the subset the search currently shows, the picks and a pick limit.
 * The two derived properties are recomputed on every read.
 */
package com.fenleren.hotels.profile.professional_details.view.multiple_choice_screen

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.view.form.QuestionFieldInfoModel

data class ProfessionalDetailsMultipleChoiceState(
    val id: String = "",
    val toolbarText: String = "",
    val hasSearchBar: Boolean = false,
    val listAnswers: List<CatalogProfileItem> = emptyList(),
    val filteredAnswers: List<CatalogProfileItem> = emptyList(),
    val selectedAnswers: List<CatalogProfileItem> = emptyList(),
    val maxSelections: Int = Int.MAX_VALUE
) {
    /**
     * Both lists start as the same sorted list, so nothing is filtered at first. A null limit
     * becomes Int.MAX_VALUE, so picks are unbounded.
     */
    constructor(questionFieldInfoModel: QuestionFieldInfoModel) : this(
            id = questionFieldInfoModel.id,
            toolbarText = questionFieldInfoModel.name,
            hasSearchBar =  questionFieldInfoModel.elementStyle ==
                    ProfilePropertyStyle.MULTIPLE_CHOICE_SEARCH,
            listAnswers = questionFieldInfoModel.allAnswers.sorted(),
            filteredAnswers = questionFieldInfoModel.allAnswers.sorted(),
            selectedAnswers = questionFieldInfoModel.selectedAnswers.sorted(),
            maxSelections = questionFieldInfoModel.maxNumberSelectableResponses ?: Int.MAX_VALUE
    )

    /**
     * With a limit of 3, three picks give true.
     */
    val maxSelectionsReached get() = selectedAnswers.size >= maxSelections

    /**
     * Picks come first, sorted, and stay visible even when the search filters them out. Unpicked
     * items from the filtered list follow them.
     */
    val listOfOrderedAnswers get() = selectedAnswers.sorted() +
            filteredAnswers.filter { selectedAnswers.contains(it).not() }
}
