/*
 * Holds the catalog items chosen as answers for one profile property, tagged with its question
 * type.
 */
package com.fenleren.hotels.profile.questions.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

data class ProfileQuestionsPropertyAnswers(
    val type: ProfileCompletionQuestionType,
    val property: ProfileProperty,
    val answers: List<CatalogProfileItem>,
) {
    /**
     * Starts with no answers and takes the type from the property's questionType, so the two
     * fields always agree.
     */
    constructor(property: ProfileProperty) : this(property.questionType, property, emptyList())

}
