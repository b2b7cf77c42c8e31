/*
 * Holds the state of a single-choice question screen built from a form field model. The list of
 * answers and the chosen item live side by side with inputText, which keeps typed text for a
 * free-input answer. formattedSelectedAnswer merges that text back into the chosen item whenever
 * it is read.
 */
package com.fenleren.hotels.profile.professional_details.view.single_choice_screen

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.view.form.QuestionFieldInfoModel

data class ProfessionalDetailsSingleChoiceState(
    val id: String = "",
    val toolbarText: String = "",
    val inputText: String? = null,
    val listAnswers: List<CatalogProfileItem> = emptyList(),
    val selectedAnswer: CatalogProfileItem? = null,
) {

    /**
     * Only the first of the field's selected answers is kept. inputText is prefilled from the
     * field's selectedAnswer only when that answer's id counts as free input.
     */
    constructor(questionFieldInfoModel: QuestionFieldInfoModel) : this(
        id = questionFieldInfoModel.id,
        toolbarText = questionFieldInfoModel.name,
        inputText = if (ProfileProperty.isHardcodedInputText(questionFieldInfoModel.selectedAnswer?.id)) {
            questionFieldInfoModel.selectedAnswer?.text
        } else {
            null
        },
        listAnswers = questionFieldInfoModel.allAnswers,
        selectedAnswer = questionFieldInfoModel.selectedAnswers.firstOrNull(),
    )

    private fun isSelectedAnswerInputText(): Boolean =
        ProfileProperty.isHardcodedInputText(selectedAnswer?.id)

    // For a free-input answer, the answer text is replaced by the entered text.
    val formattedSelectedAnswer: CatalogProfileItem?
        get() {
            return if (isSelectedAnswerInputText()) {
                // With no selected answer the result is null, and with no entered text the copied
                // item gets an empty text.
                selectedAnswer?.let {
                    it.copy(text = inputText ?: "")
                }
            } else {
                selectedAnswer
            }
        }
}
