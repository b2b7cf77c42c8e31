/*
 * Forwards each address, null included, unchanged to the shared question-change callback, tagged
 * with the section fixed at construction.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class AddressAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (CustomerAddress?) -> Unit {

    override fun invoke(address: CustomerAddress?) {
        // Unlike the text handlers, nothing is mapped to null here.
        onQuestionChanged(section, address)
    }
}
