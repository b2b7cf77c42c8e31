/*
 * Forwards each picked catalog item, null included, unchanged to the shared question-change
 * callback, tagged with the fixed section.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class CatalogItemAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (CatalogProfileItem?) -> Unit {

    override fun invoke(item: CatalogProfileItem?) {
        // A null item passes straight through as a null answer.
        onQuestionChanged(section, item)
    }
}
