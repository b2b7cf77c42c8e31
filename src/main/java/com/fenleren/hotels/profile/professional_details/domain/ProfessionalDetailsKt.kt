@file:JvmName("ProfessionalDetailsKt")

package com.fenleren.hotels.profile.professional_details.domain

import com.fenleren.hotels.common.domain.CatalogProfileItem

// A first answer that matches no catalog id is free text and is put into the last catalog item.
internal fun List<CatalogProfileItem>.filterByIds(listAnswers: List<String>): List<CatalogProfileItem> {
    // Only the first answer is checked for free text; when it is free text, later answers are
    // ignored.
    val inputText = listAnswers.firstOrNull()

    inputText
        ?.takeIf { isAnInputText(inputText, this) }
        ?.let {
            // An empty catalog has no item to hold the text, so it falls through to the filter.
            this.lastOrNull()?.copy(
                text = inputText
            )
        }
        ?.let { listOf(it) }?.let {
            return@filterByIds it
        }

    // Keeps catalog order, not answer order: ids [A,B,C] with answers [C,A] give [A,C].
    return filter {
        listAnswers.contains(it.id)
    }
}

private fun isAnInputText(
    inputText: String,
    listOfCatalogItems: List<CatalogProfileItem>
): Boolean {
    val listOfIds = listOfCatalogItems.map { it.id }
    return !listOfIds.contains(inputText)
}
