/*
 * Draws a list of dates as selectable rows and reports taps back to the caller without holding any
 * selection state of its own. The choice type decides the layout. SINGLE shows plain rows with a
 * checkbox on the right. MULTIPLE puts a "select all" row above the dates, indents them, and uses
 * leading icons. Any other type value renders nothing. Whether a date is selected is worked out on
 * each recomposition from the `selected` list passed in, and every tap goes back out through the
 * `onItemChanged` or `onSelectAllClicked` callbacks.
 */
package com.fenleren.hotels.compose.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import org.threeten.bp.LocalDate

/**
 * Renders one row per entry in `items`, in list order. A null `selected` list means no date shows
 * as selected. `isSelectedAll` only matters when `choiceType` is MULTIPLE.
 */
@Composable
fun ChoiceDayComponent(
    selected: List<LocalDate>?,
    items: List<LocalDate>,
    isSelectedAll: Boolean,
    formatData: (LocalDate) -> String,
    onItemChanged: (LocalDate) -> Unit,
    onSelectAllClicked: () -> Unit,
    choiceType: DayChoiceType
) {


    SelectAllContainer(
        type = choiceType,
        isSelectedAll = isSelectedAll,
        content = {

            items.forEach { date ->
                val isSelected = selected?.contains(date) ?: false
                // `formatData` runs once per date on each recomposition, so it should be cheap and
                // have no side effects.
                val text = formatData(date)
                // The row hands back a copy of its data with `selected` flipped, but this callback
                // ignores that copy and reports only the date. The caller must therefore work out
                // the new selection itself.
                SelectableFieldDate(
                    data = SelectableFieldData(
                        text = text,
                        fieldPadding = 16.dp,
                        iconColor = RadissonHotelTheme.colors.rusty_red,
                        selected = isSelected,
                        titleStyle = if (isSelected) {
                            // The selected date gets the bold variant of the same style. For
                            // example, with `selected` = [d1] and items [d1, d2], only d1's text
                            // is bold.
                            RadissonHotelTheme.typography.subtitle1.black.bold
                        } else {
                            RadissonHotelTheme.typography.subtitle1.black
                        }
                    ),
                    onDataChange = { onItemChanged(date) },
                    type = choiceType
                )
                // The 36dp gap also follows the last date, so the list ends with trailing space.
                Spacer(Modifier.height(36.dp))
            }
        },
        onSelectAllClicked = onSelectAllClicked
    )
}

//region SelectAllContainer
@Composable
private fun SelectAllContainer(
    modifier: Modifier = Modifier,
    type: DayChoiceType,
    isSelectedAll: Boolean,
    content: @Composable () -> Unit,
    onSelectAllClicked: () -> Unit,
) {
    // SINGLE emits the rows directly. MULTIPLE wraps them with the select-all header. Any other
    // value emits nothing at all, not even the rows.
    when (type) {
        DayChoiceType.SINGLE -> content()
        DayChoiceType.MULTIPLE -> {

            MultiSelectableContent(
                modifier = modifier,
                onSelectAllClicked = onSelectAllClicked,
                isSelectedAll = isSelectedAll,
                content = content
            )
        }
        else -> {}
    }
}

@Composable
private fun MultiSelectableContent(
    modifier: Modifier,
    onSelectAllClicked: () -> Unit,
    isSelectedAll: Boolean,
    content: @Composable () -> Unit
) {
    // The header label flips with the state. When everything is selected it offers "unselect all",
    // otherwise "select all".
    val ids = if (isSelectedAll) {
        R.string.upsellUnselectAllDates
    } else {
        R.string.upsellSelectAllDates
    }
    Column(
        modifier = modifier
    ) {
        // `label` resolves the string id to display text within this composition.
        val text = label(ids)
        // The whole padded header row is clickable and calls `onSelectAllClicked`. It uses radio
        // icons instead of the default multiple-choice icons.
        MultipleSelectableFieldRow(
            data = SelectableFieldData(
                text = text,
                iconColor = RadissonHotelTheme.colors.rusty_red,
                selected = isSelectedAll,
                titleStyle = if (isSelectedAll) {
                    RadissonHotelTheme.typography.subtitle1.black.bold
                } else {
                    RadissonHotelTheme.typography.subtitle1.black
                }
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickable { onSelectAllClicked() },
            selectedIcon = R.drawable.ic_radio_selected_deprecated,
            unselectedIcon = R.drawable.ic_radio_unselected_deprecated
        )
        Spacer(Modifier.height(28.dp))
        // The 40dp start padding indents the date rows under the select-all header.
        Column(modifier = Modifier.padding(start = 40.dp)) {
            content()
        }
    }
}

@Composable
private fun SelectableFieldDate(
    modifier: Modifier = Modifier,
    data: SelectableFieldData,
    onDataChange: (SelectableFieldData) -> Unit,
    type: DayChoiceType,
) {
    // The click target is the padded column, so the horizontal `fieldPadding` inset is part of the
    // tappable area.
    Column(modifier = modifier
        .padding(horizontal = data.fieldPadding)
        .clickable {
            onDataChange(
                data.copy(
                    selected = data.selected.not()
                )
            )
        }) {

        // The row style follows the choice type. Any other type leaves the column empty but still
        // clickable.
        when (type) {
            DayChoiceType.SINGLE -> {
                SelectableFieldRow(data = data)
            }
            DayChoiceType.MULTIPLE -> {
                MultipleSelectableFieldRow(data = data)
            }
            else -> {}
        }
    }

}

@Composable
private fun SelectableFieldRow(data: SelectableFieldData) {

    Row(verticalAlignment = Alignment.CenterVertically) {

        // The leading icon and its 12dp spacer appear only when `data.icon` is set. Otherwise the
        // text starts at the row's edge.
        data.icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = data.iconDescription,
                modifier = Modifier
                    .size(data.iconSize),
                tint = Color.Unspecified
            )
            Spacer(Modifier.size(12.dp))
        }

        // The text takes the remaining width (weight 1), which pushes the checkbox to the far end.
        // When `titleStyle` is null it falls back to body1 bold.
        Text(
            text = data.text,
            modifier = Modifier
                .weight(1f),
            style = data.titleStyle ?: RadissonHotelTheme.typography.body1.bold
        )

        // The trailing checkbox reflects `data.selected`. If `checkAlignTop` is set, it is pinned
        // to the row's top edge instead of being centred, which matters when the text wraps onto
        // several lines.
        Icon(
            painter = painterResource(
                if (data.selected) {
                    R.drawable.ic_checkbox_selected_deprecated
                } else {
                    R.drawable.ic_checkbox_border_grey
                }
            ),
            contentDescription = "checkbox_image_selected",
            modifier = if (data.checkAlignTop) {
                Modifier.align(Alignment.Top)
            } else {
                Modifier
            },
            tint = Color.Unspecified
        )
    }

    // Extra content is emitted after the Row rather than inside it. Inside a Column it therefore
    // stacks below the row, preceded by a 12dp gap.
    data.content?.let {
        Spacer(Modifier.height(12.dp))
        it.invoke()
    }
}

/**
 * A row with a checkbox and a text
 */
@Composable
private fun MultipleSelectableFieldRow(
    data: SelectableFieldData,
    modifier: Modifier = Modifier,
    @DrawableRes selectedIcon: Int = R.drawable.ic_multiple_choice_selected,
    @DrawableRes unselectedIcon: Int = R.drawable.ic_multiple_choice_unselected
) {

    // Icon and text are spaced 8dp apart. Without explicit icons, the multiple-choice drawables
    // are used.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {

        Icon(
            painter = painterResource(
                if (data.selected) {
                    selectedIcon
                } else {
                    unselectedIcon
                }
            ),
            contentDescription = "checkbox_image_selected",
            modifier = if (data.checkAlignTop) {
                Modifier.align(Alignment.Top)
            } else {
                Modifier
            },
            tint = Color.Unspecified
        )

        Text(
            text = data.text,
            modifier = Modifier
                .weight(1f),
            style = data.titleStyle ?: RadissonHotelTheme.typography.body1.bold
        )
    }

    // Same trailing-content rule as the single row: it is placed outside the Row, after a 12dp
    // gap.
    data.content?.let {
        Spacer(Modifier.height(12.dp))
        it.invoke()
    }
}
//endregion

//region Preview
@Composable
private fun PreviewSingleFieldRow() {
    // Sample data shared by both rows below, which differ only in `selected`.
    val data = SelectableFieldData(
        text = "The 06 Feb",
        fieldPadding = 16.dp,
        iconColor = RadissonHotelTheme.colors.rusty_red,
        selected = false,
        titleStyle = RadissonHotelTheme.typography.subtitle1.black.bold
    )


    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Shows the unselected and selected checkbox states next to each other.
        SelectableFieldRow(data.copy(selected = false))
        SelectableFieldRow(data.copy(selected = true))
    }
}

@Composable
private fun PreviewMultipleSelectedFieldRow() {
    // Uses the non-bold subtitle style, so any difference between the two rows comes only from the
    // icon.
    val data = SelectableFieldData(
        text = "The 06 Feb",
        fieldPadding = 16.dp,
        iconColor = RadissonHotelTheme.colors.rusty_red,
        selected = false,
        titleStyle = RadissonHotelTheme.typography.subtitle1.black
    )


    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Shows the unselected and selected icons of the multiple-choice row next to each other.
        MultipleSelectableFieldRow(data.copy(selected = false))
        MultipleSelectableFieldRow(data.copy(selected = true))
    }
}
//endregion
