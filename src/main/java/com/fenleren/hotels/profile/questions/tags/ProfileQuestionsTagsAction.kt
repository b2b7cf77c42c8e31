/*
 * Closed set of user actions on a catalog-item picker: clicking a list item with its selection
 * flag, clicking a chip, changing search text, saving a list, or going back.
 */
package com.fenleren.hotels.profile.questions.tags

import com.fenleren.hotels.common.domain.CatalogProfileItem

sealed class ProfileQuestionsTagsAction {
    data class OnItemListClicked(val item: CatalogProfileItem, val selected: Boolean) : ProfileQuestionsTagsAction()
    data class OnChipClicked(val item: CatalogProfileItem) : ProfileQuestionsTagsAction()
    data class OnUpdateSearch(val text: String) : ProfileQuestionsTagsAction()
    data class OnSavePressed(val items: List<CatalogProfileItem>) : ProfileQuestionsTagsAction()
    data object OnBackPressed : ProfileQuestionsTagsAction()
}
