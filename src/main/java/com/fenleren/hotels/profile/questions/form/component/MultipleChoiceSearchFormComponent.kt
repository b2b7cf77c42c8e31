/*
 * Renders a search entry field and a list of removable chips for one multiple-choice profile
 * question. The current selection lives in a tags view model, obtained from Koin with the question
 * type as its parameter. The composable collects the model's view state, passes the selected
 * answers to the caller through onItemsChanged, and shows chips only while at least one answer is
 * selected. Tapping the field calls openSearch. Tapping a chip sends an OnChipClicked action to
 * the model, and the model's updated state comes back through recomposition. The labels for the
 * field and the chip heading depend on the question type, with fallbacks for other types.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.common.ClickableTextViewField
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.tags.ProfileQuestionsTagsAction
import com.fenleren.hotels.profile.questions.tags.ProfileQuestionsTagsViewModel

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun MultipleChoiceSearchFormComponent(
    modifier: Modifier = Modifier,
    type: ProfileCompletionQuestionType,
    model: ProfileQuestionsTagsViewModel = koinViewModel { parametersOf(type) },
    onItemsChanged: (List<CatalogProfileItem>?) -> Unit,
    openSearch: () -> Unit,
) {
    // Each new emission of the model's state recomposes this function, so selectedItems always
    // reflects the latest selectedAnswers.
    val state by model.viewState.collectAsState()
    val selectedItems = state.selectedAnswers

    // Reports the current selection whenever it changes; an empty selection is reported as null
    LaunchedEffect(selectedItems) {
        onItemsChanged(selectedItems.ifEmpty { null })
    }

    Column(
        modifier = modifier,
    ) {
        // The field text falls back to the generic search label when getSearchLabel returns null,
        // which happens for any type other than TOP_5_CITIES and INDUSTRIES_EVENTS.
        ClickableTextViewField(
            R.drawable.ic_search_center,
            null,
            text = getSearchLabel(type)?.label() ?: R.string.appOfSearch.label(),
            modifier = Modifier
                .fillMaxWidth()
                .testId("QuestionSearchDestination"),
            fontSize = RadissonHotelTheme.typography.body1.fontSize,
            textColor = RadissonHotelTheme.colors.loyaltyGrey,
            onClick = openSearch
        )
        // With an empty selection neither the spacer nor the chip block is emitted, so only the
        // search field is shown, with no trailing gap.
        if (selectedItems.isNotEmpty()) {
            Spacer(modifier = Modifier.size(16.dp))
            ChipsComponent(
                title = getChipsLabel(type),
                items = selectedItems,
                onItemClicked = {
                    model.onAction(ProfileQuestionsTagsAction.OnChipClicked(it))
                }
            )
        }
    }
}

/**
 * Builds the heading as a quantity label from the item count, so three selected items pass
 * quantity 3. A null title gives an empty heading, but the 12dp spacer below it is still laid out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChipsComponent(
    title: Int?,
    items: List<CatalogProfileItem>,
    onItemClicked: (CatalogProfileItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = title?.label(quantity = items.size) ?: "",
            style = RadissonHotelTheme.typography.subtitle3
        )
        Spacer(modifier = Modifier.size(12.dp))
        // Chips wrap onto new lines when the row is full, with 12dp gaps both between chips and
        // between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each chip's click lambda captures its own item, so the model receives the exact
            // CatalogProfileItem that was tapped.
            items.forEach {
                ChipComponent(
                    text = it.text,
                    onClick = { onItemClicked(it) }
                )
            }
        }
    }
}

@Composable
private fun ChipComponent(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The clip is applied before clickable so that the touch ripple stays inside the 28dp rounded
    // pill instead of filling a rectangle.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(28.dp))
            .background(
                color = RadissonHotelTheme.colors.loyaltyBackground,
                shape = RoundedCornerShape(28.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 keeps every chip one line tall, so the chips in a FlowRow line share a
            // height.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                color = RadissonHotelTheme.colors.black,
                style = RadissonHotelTheme.typography.subtitle2,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The cross icon has no content description and no click handler of its own, because
            // the whole Box receives the tap.
            Icon(
                painter = painterResource(R.drawable.ic_chip_cross),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = RadissonHotelTheme.colors.gray_label_style
            )
        }
    }
}

/**
 * Returns a string resource id, or null, which the caller treats as a signal to use the generic
 * search label.
 */
private fun getSearchLabel(type: ProfileCompletionQuestionType) = when (type) {
    ProfileCompletionQuestionType.TOP_5_CITIES -> R.string.appOfSearchDestinations
    ProfileCompletionQuestionType.INDUSTRIES_EVENTS -> R.string.appRewardsSearchIndustries
    else -> null
}

/**
 * A null result leaves the chip heading empty, because ChipsComponent turns a null title into an
 * empty string.
 */
private fun getChipsLabel(type: ProfileCompletionQuestionType) = when (type) {
    ProfileCompletionQuestionType.TOP_5_CITIES -> R.string.appRewardsDestinationsSelected1
    ProfileCompletionQuestionType.INDUSTRIES_EVENTS -> R.string.appRewardsIndustriesSelected1
    else -> null
}

@Composable
@Preview
private fun MultiSelectSearchComponentPreview() {
    // The model argument is omitted here, so the preview resolves it through the koinViewModel
    // default.
    MultipleChoiceSearchFormComponent(
        modifier = Modifier.padding(16.dp),
        type = ProfileCompletionQuestionType.TOP_5_CITIES,
        onItemsChanged = {},
        openSearch = {},
    )
}
