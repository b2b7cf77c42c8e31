/*
 * Renders a white, full-width column of multiple-choice rows, with a divider under each. Selected
 * answers come first in sorted order, followed by the unselected answers in their given order.
 * Selection state is not held here: each click reports the row and whether it was selected when
 * drawn, so the caller must update selectedAnswers.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.enums.getIcon
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.profile.common.components.MultipleChoiceItem
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

@Composable
fun MultipleChoiceFormComponent(
    listOfAnswer: List<CatalogProfileItem>,
    selectedAnswers: List<CatalogProfileItem>,
    disableSelections: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes selectedIcon: Int = R.drawable.ic_multiple_choice_selected,
    @DrawableRes unSelectedIcon: Int = R.drawable.ic_multiple_choice_unselected,
    onRowClicked: (row: CatalogProfileItem, isSelected: Boolean) -> Unit
) {
    // Example: answers [1,2,3] with selected [3] gives [3,1,2]. A selected item missing from
    // listOfAnswer is still shown, and duplicates in selectedAnswers appear twice.
    val itemList = selectedAnswers.sorted() + listOfAnswer.removeSelected(selectedAnswers)
    Column(
        modifier = modifier
            .background(RadissonHotelTheme.colors.white)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        itemList.forEach { profileItem ->
            val isSelected: Boolean = selectedAnswers.contains(profileItem)
            val title = profileItem.text
            // Only unselected rows are disabled, so the user can still clear a current choice
            // while new choices are blocked.
            val isDisabled = disableSelections && !isSelected
            // The icon is null when no brand type matches the catalog id, and the row is then
            // drawn without one.
            val icon: Int? =
                ProfileProperty.getBrandTypeWithCatalogId(profileItem.id)?.getIcon(LocalContext.current)
            MultipleChoiceItem(
                text = title,
                isSelected = isSelected,
                isDisabled = isDisabled,
                icon = icon,
                selectedIcon = selectedIcon,
                unSelectedIcon = unSelectedIcon
            ) {
                // isSelected is the state before the click, so the handler should treat it as a
                // toggle request.
                onRowClicked(profileItem, isSelected)
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = RadissonHotelTheme.colors.gray_divider_lighter
            )
        }
    }
}

/**
 * Keeps the receiver's order and drops each item that equals any selected answer, checked with
 * contains.
 */
private fun List<CatalogProfileItem>.removeSelected(selectedAnswers: List<CatalogProfileItem>): List<CatalogProfileItem> {
    val list = mutableListOf<CatalogProfileItem>()
    this.forEach { item ->
        if (!selectedAnswers.contains(item)) {
            list.add(item)
        }
    }
    return list
}

@Preview
@Composable
private fun MultipleChoiceFormComponentPreview() {
    // Uses no selections, so all five rows show unselected in their given order.
    MultipleChoiceFormComponent(
        listOfAnswer = listOf(
            CatalogProfileItem(id = "1", text = "text1", null),
            CatalogProfileItem(id = "2", text = "text2", null),
            CatalogProfileItem(id = "3", text = "text3", null),
            CatalogProfileItem(id = "4", text = "text4", null),
            CatalogProfileItem(id = "5", text = "text5", null)
        ),
        selectedAnswers = emptyList(),
        disableSelections = false,
        onRowClicked = { _, _ -> }
    )
}
