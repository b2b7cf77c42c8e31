/*
 * Reports non-null text as the fixed section's answer, turning an empty string into null.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class TextAnswerTrimmedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Spaces are kept, so " a " is sent as is; only "" becomes null.
        onQuestionChanged(section, text.ifEmpty { null })
    }
}
