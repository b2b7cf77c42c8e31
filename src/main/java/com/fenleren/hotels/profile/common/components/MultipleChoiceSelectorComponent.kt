/*
 * Renders a vertical, scrollable checklist of catalog items, where each row shows an optional
 * brand icon, the item text and a checkbox-style icon. The caller owns the selection: it passes in
 * the selected items and updates them from the row click callback, which receives the item and
 * whether it was selected before the click. When disableSelections is set, only the unselected
 * rows are dimmed and made unclickable. Tapping a row or scrolling the list hides the software
 * keyboard.
 */
package com.fenleren.hotels.profile.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.enums.getIcon
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty

/**
 * Function to load when selecting multiple answers per question
 *
 * @param listOfAnswer List of answers.
 * @param selectedAnswers List of selected answers by the user
 * @param disableSelections Disable the choices that are not selected
 * @param modifier Compose [Modifier]
 * @param selectedIcon [DrawableRes] Icon to show when the item has been selected
 * @param unSelectedIcon [DrawableRes] Icon to show when the item has been unselected
 * @param state Compose [LazyListState]
 * @param onRowClicked Function returns when the row has been selected, returns the item ([CatalogProfileItem]) and the flag [Boolean] of the selection state
 */
@Composable
fun MultipleChoiceSelectorComponent(
    listOfAnswer: List<CatalogProfileItem>,
    selectedAnswers: List<CatalogProfileItem>,
    disableSelections: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes selectedIcon: Int = R.drawable.ic_multiple_choice_selected,
    @DrawableRes unSelectedIcon: Int = R.drawable.ic_multiple_choice_unselected,
    state: LazyListState = rememberLazyListState(),
    onRowClicked: (CatalogProfileItem, Boolean) -> Unit
) {
    // The controller can be null, so every use goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Wrapping the scroll flag in derivedStateOf means readers are invalidated only when the flag
    // flips, not on every scroll frame.
    val isScrollInProgress by remember { derivedStateOf { state.isScrollInProgress } }

    LazyColumn(
        modifier = modifier
            .background(
                color = RadissonHotelTheme.colors.white
            )
            .fillMaxWidth(),
        state = state
    ) {
        // Keys must be unique, because duplicate ids make LazyColumn throw. Selection is tested
        // with contains, which relies on CatalogProfileItem equality rather than on the id.
        items(items = listOfAnswer, key = { it.id }) { answer ->
            val isSelected = selectedAnswers.contains(answer)
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = RadissonHotelTheme.colors.gray_divider_lighter
            )
            // For example, with disableSelections true, a selected row stays enabled so it can
            // still be unchecked, while an unselected row is disabled. The click passes the state
            // captured before the tap, so true means the user is deselecting. A null brand lookup
            // means the row has no leading icon.
            MultipleChoiceItem(
                text = answer.text,
                isSelected = isSelected,
                isDisabled = disableSelections && !isSelected,
                icon = ProfileProperty
                    .getBrandTypeWithCatalogId(answer.id)?.getIcon(LocalContext.current),
                selectedIcon = selectedIcon,
                unSelectedIcon = unSelectedIcon,
                onClick = {
                    onRowClicked(answer, isSelected)
                    keyboardController?.hide()
                }
            )
        }

        // The keyboard is hidden when the content is built while a scroll is running, so scrolling
        // dismisses an open keyboard.
        if (isScrollInProgress) {
            keyboardController?.hide()
        }
    }

    // Each row draws its divider only above itself, so this divider closes off the last row.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = RadissonHotelTheme.colors.gray_divider_lighter
    )
}

/**
 * Stateless single row whose look and clickability come entirely from its parameters.
 */
@Composable
fun MultipleChoiceItem(
    text: String,
    isSelected: Boolean = false,
    isDisabled: Boolean = false,
    @DrawableRes icon: Int? = null,
    @DrawableRes selectedIcon: Int,
    @DrawableRes unSelectedIcon: Int,
    onClick: () -> Unit
) {
    val alpha = if (isDisabled) ContentAlpha.disabled else 1F
    // Alpha and clickable come before padding, so the whole padded row is both dimmed and
    // tappable. Disabled rows ignore taps.
    Row(
        modifier = Modifier
            .alpha(alpha)
            .clickable(enabled = !isDisabled, onClick = { onClick() })
            .padding(20.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer is added only together with the icon, so text without an icon starts at the
        // row padding.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = "brand_icon",
                modifier = Modifier
                    .size(25.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        val textStyle = if (isSelected)
            RadissonHotelTheme.typography.body1.bold
        else
            RadissonHotelTheme.typography.body1

        // weight(1F) lets the text take the remaining width, which pushes the checkbox to the
        // row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1F),
            style = textStyle
        )

        val resourceId =
            if (isSelected) painterResource(selectedIcon) else painterResource(unSelectedIcon)

        // Color.Unspecified keeps the drawable's own colors instead of applying a tint.
        Icon(
            painter = resourceId,
            contentDescription = "checkbox_image_selected",
            tint = Color.Unspecified
        )
    }
}
