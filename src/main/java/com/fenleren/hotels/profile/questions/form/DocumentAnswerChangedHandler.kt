/*
 * Forwards each user document, null included, unchanged as the fixed section's answer through the
 * shared question-change callback.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class DocumentAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (UserDocument?) -> Unit {

    override fun invoke(document: UserDocument?) {
        onQuestionChanged(section, document)
    }
}
