/*
 * Reports one chosen, non-null catalog item as the fixed section's answer, so unlike the nullable
 * handlers it can never clear that answer.
 */
package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class CatalogItemSelectedHandler(
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    private val section: ProfileProperty
) : (CatalogProfileItem) -> Unit {

    override fun invoke(item: CatalogProfileItem) {
        onQuestionChanged(section, item)
    }
}
