/*
 * Reports text as the fixed section's answer, sending null for null or empty text.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class TextAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (String?) -> Unit {

    override fun invoke(text: String?) {
        // Blank text such as " " is not empty, so it is kept.
        onQuestionChanged(section, if (text.isNullOrEmpty()) null else text)
    }
}
