/*
 * Forwards an "other" catalog item, null included, unchanged as the fixed section's answer through
 * the shared question-change callback.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.CatalogProfileOtherItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class CatalogOtherItemAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (CatalogProfileOtherItem?) -> Unit {

    override fun invoke(item: CatalogProfileOtherItem?) {
        onQuestionChanged(section, item)
    }
}
