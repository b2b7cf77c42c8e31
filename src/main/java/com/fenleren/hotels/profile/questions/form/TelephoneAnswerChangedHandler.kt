/*
 * Reports a telephone as the fixed section's answer, clearing that answer instead when the number
 * is empty.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class TelephoneAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (Telephone) -> Unit {

    override fun invoke(telephone: Telephone) {
        // Other fields are dropped when the number is empty.
        onQuestionChanged(section, if (telephone.number.isEmpty()) null else telephone)
    }
}
