package com.fenleren.hotels.profile.questions.form

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

class CatalogItemToggledHandler(
    private val state: ProfileQuestionsFormState,
    private val section: ProfileProperty,
    private val onQuestionChanged: (ProfileProperty, Any?) -> Unit
) : (CatalogProfileItem, Boolean) -> Unit {

    // Adds the item when it was not selected and removes it otherwise; an empty selection is reported as null.
    override fun invoke(item: CatalogProfileItem, isSelected: Boolean) {
        // With answer [A, B], toggling selected B gives [A]; toggling unselected C gives [A, B,
        // C]. A missing answer starts empty.
        onQuestionChanged(
            section,
            (state.answerBy(section) as List<CatalogProfileItem>? ?: emptyList()).let { list ->
                if (!isSelected) list + item else list - item
            }.ifEmpty { null }
        )
    }
}
