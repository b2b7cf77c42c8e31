/*
 * Forwards a whole list of catalog items as one answer for the fixed section through the shared
 * question-change callback.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class CatalogItemListAnswerChangedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (List<CatalogProfileItem>?) -> Unit {

    override fun invoke(items: List<CatalogProfileItem>?) {
        // An empty list is passed as is, not turned into null.
        onQuestionChanged(section, items)
    }
}
