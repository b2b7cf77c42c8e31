/*
 * Wraps one ProfileProperty with the catalog items picked for it, so the form can show the
 * question and turn the picks into a ProfessionalDetailsAnswer. The secondary constructor turns
 * nullable property fields into safe defaults. The display values below are computed once, when
 * the object is built, from selectedAnswers. toProfessionalDetailsAnswer maps the picks to the
 * strings that are sent.
 */
package com.fenleren.hotels.profile.professional_details.view.form

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetailsAnswer
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType

/**
 * Model to easily handle a [ProfileProperty] and the selected answers.
 */
data class QuestionFieldInfoModel(
        val id: String,
        val name: String,
        val role: PropertyProfileType,
        val elementStyle: ProfilePropertyStyle?,
        val maxNumberSelectableResponses: Int?,
        val allAnswers: List<CatalogProfileItem>,
        val selectedAnswers: List<CatalogProfileItem>
) {

    /**
     * A null or empty name falls back to the question text, so name "" gives the question. Null
     * responses or null picks become empty lists.
     */
    constructor(
            profileProperty: ProfileProperty,
            selectedItems: List<CatalogProfileItem>?
    ) : this(
            id = profileProperty.id,
            name = profileProperty.name?.ifEmpty { profileProperty.question
            } ?: profileProperty.question,
            role = profileProperty.type,
            elementStyle = profileProperty.elementStyle,
            maxNumberSelectableResponses = profileProperty.maxNumberSelectableResponses,
            allAnswers = profileProperty.responses ?: emptyList(),
            selectedAnswers = selectedItems ?: emptyList()
    )

    /**
     * Joins the picks' texts with ", ", which gives "" when nothing is picked.
     */
    val getSelectedAnswersText: String =
            selectedAnswers.joinToString(", ") { it.text }

    /**
     * Only the first pick counts for single-answer fields; null when none is picked.
     */
    val selectedAnswer: CatalogProfileItem? =
            selectedAnswers.firstOrNull()

    /**
     * Never null: with no pick, the dropdown shows a placeholder item built with
     * R.string.ppNotSpecified.
     */
    val selectedDropdownAnswer: CatalogProfileItem =
            selectedAnswer ?: CatalogProfileItem(
                    "not_specified",
                    "",
                    null,
                    R.string.ppNotSpecified
            )

    fun toProfessionalDetailsAnswer() =
            ProfessionalDetailsAnswer(
                    id = id,
                    listAnswers = mapToQuestionIds(selectedAnswers)
            )

    /**
     * Returns null only for null input; the call above always passes a list.
     */
    private fun mapToQuestionIds(items: List<CatalogProfileItem>?): List<String>? =
            items?.map {
                // Hardcoded free-text items send their typed text instead of the item id.
                if (ProfileProperty.isHardcodedInputText(it.id)) it.text else it.id
            }
}
