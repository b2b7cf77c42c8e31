/*
 * Turns a parameterless search click into a call carrying the fixed section's question type, not
 * the section itself.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class SearchClickedHandler(
    private val onSearchClicked: (ProfileCompletionQuestionType) -> Unit,
    private val section: ProfileProperty
) : () -> Unit {

    override fun invoke() {
        onSearchClicked(section.questionType)
    }
}
