/*
 * Renders read-only outlined dropdown fields whose menu lists caller-supplied items and reports
 * the picked one through onItemChanged. The overloads turn label and placeholder resource ids into
 * strings with label() and turn a selected item into text with convertToText. Every call ends in
 * one of two core functions. The core that takes selectedItemText and an error label wraps the
 * plain field in a Column with an optional error label. The plain core keeps the open/closed state
 * itself and closes the menu and clears focus after each pick or dismissal.
 */
package com.fenleren.hotels.compose.common

import androidx.annotation.StringRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * Resolves the label and placeholder resource ids to strings but passes errorLabel on as an id,
 * then delegates to the String overload that takes selectedItem.
 */
@Composable
fun <T> OutlineDropdownFieldWithError(
    selectedItem: T?,
    items: List<T>,
    @StringRes label: Int,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeholder: Int? = null,
    @StringRes errorLabel: Int? = null,
    enabled: Boolean = true
) = OutlineDropdownFieldWithError(
    selectedItem = selectedItem,
    items = items,
    label = label(label),
    convertToText = convertToText,
    onItemChanged = onItemChanged,
    modifier = modifier,
    placeholder = placeholder?.let { label(it) },
    errorLabel = errorLabel,
    enabled = enabled
)

/**
 * Like the id overload above, but the caller has already formatted the selection, so the call goes
 * straight to the String core with selectedItemText.
 */
@Composable
fun <T> OutlineDropdownFieldWithError(
    selectedItemText: String?,
    items: List<T>,
    @StringRes label: Int,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeholder: Int? = null,
    @StringRes errorLabel: Int? = null,
    enabled: Boolean = true
) = OutlineDropdownFieldWithError(
    selectedItemText = selectedItemText,
    items = items,
    label = label(label),
    convertToText = convertToText,
    onItemChanged = onItemChanged,
    modifier = modifier,
    placeholder = placeholder?.let { label(it) },
    errorLabel = errorLabel,
    enabled = enabled
)

/**
 * A null selection stays null rather than becoming text, so the core can show the placeholder
 * instead.
 */
@Composable
fun <T> OutlineDropdownFieldWithError(
    selectedItem: T?,
    items: List<T>,
    label: String,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    @StringRes errorLabel: Int? = null,
    enabled: Boolean = true
) = OutlineDropdownFieldWithError(
    selectedItemText = selectedItem?.let(convertToText),
    items = items,
    label = label,
    convertToText = convertToText,
    onItemChanged = onItemChanged,
    modifier = modifier,
    placeholder = placeholder,
    errorLabel = errorLabel,
    enabled = enabled
)

/**
 * The caller's modifier is applied to the wrapping Column, and the inner field only fills its
 * width.
 */
@Composable
fun <T> OutlineDropdownFieldWithError(
    selectedItemText: String?,
    items: List<T>,
    label: String,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    @StringRes errorLabel: Int? = null,
    enabled: Boolean = true
) {
    // With an empty item list nothing is drawn at all, not even the error label.
    if (items.isNotEmpty()) {
        Column(modifier = modifier.fillMaxWidth()) {
            OutlineDropdownField(
                selectedItemText = selectedItemText,
                itemsList = items,
                label = label,
                convertToText = convertToText,
                onItemChanged = onItemChanged,
                modifier = Modifier.fillMaxWidth(),
                placeholder = placeholder,
                enabled = enabled
            )
            // The error label and its 4.dp gap appear only when errorLabel is non-null, and they
            // sit below the field inside the same Column.
            errorLabel?.let {
                Spacer(modifier = Modifier.size(4.dp))
                Label(
                    label = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testId("OutlineDropdownFieldErrorText"),
                    style = RadissonHotelTheme.typography.error
                )
            }
        }
    }
}

/**
 * Resolves the resource ids with label() and delegates to the String overload that takes
 * selectedItem, which has no error label.
 */
@Composable
fun <T> OutlineDropdownField(
    selectedItem: T?,
    items: List<T>,
    @StringRes label: Int,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeholder: Int? = null,
    enabled: Boolean = true
) = OutlineDropdownField(
    selectedItem = selectedItem,
    items = items,
    label = label(label),
    convertToText = convertToText,
    onItemChanged = onItemChanged,
    modifier = modifier,
    placeholder = placeholder?.let { label(it) },
    enabled = enabled
)

/**
 * Maps the selected item to text and renames items to itemsList to reach the core field.
 */
@Composable
fun <T> OutlineDropdownField(
    selectedItem: T?,
    items: List<T>,
    label: String,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true
) = OutlineDropdownField(
    selectedItemText = selectedItem?.let(convertToText),
    itemsList = items,
    label = label,
    convertToText = convertToText,
    onItemChanged = onItemChanged,
    modifier = modifier,
    placeholder = placeholder,
    enabled = enabled
)

/**
 * Only selectedItemText is shown in the field, while convertToText is used for the menu rows
 * alone.
 */
@Composable
fun <T> OutlineDropdownField(
    selectedItemText: String?,
    itemsList: List<T>,
    label: String,
    convertToText: (T) -> String,
    onItemChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true
) {
    // The open state lives only here and is remembered per call site, so callers cannot open or
    // close the menu; it starts closed again whenever the field re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Selected text wins over the placeholder: a null selection with the placeholder "Choose"
    // shows "Choose", and when both are null the field shows an empty string through orEmpty
    // below.
    val displayText = selectedItemText ?: placeholder
    val focusManager = LocalFocusManager.current

    // The toggle is combined with enabled, so a disabled field always computes false here and its
    // menu never opens.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded && enabled },
        modifier = modifier.focusable(false)
    ) {
        // Marked readOnly with a no-op onValueChange, so the displayed text changes only when the
        // caller passes a new selectedItemText.
        OutlinedTextFieldWithBorderThickness(
            value = displayText.orEmpty(),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            textStyle = RadissonHotelTheme.typography.body1,
            label = {
                Text(
                    text = label,
                    modifier = Modifier.alpha(if (enabled) 1f else ContentAlpha.medium),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (!expanded && !displayText.isNullOrEmpty()) {
                        // The label uses body4 while the menu is open or while text is shown, and
                        // uses body1 only when the menu is closed and the text is empty; the first
                        // and last branches give the same style.
                        RadissonHotelTheme.typography.body4.gunmetal
                    } else if (!expanded && displayText.isNullOrEmpty()) {
                        RadissonHotelTheme.typography.body1.gunmetal
                    } else {
                        RadissonHotelTheme.typography.body4.gunmetal
                    }
                )
            },
            trailingIcon = {
                DropdownIcon(expanded, enabled)
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = RadissonHotelTheme.colors.unfocusedOutlineBorder
            )
        )
        // A dismissal does what an item click does, closing the menu and clearing focus, but it
        // does not call onItemChanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                focusManager.clearFocus()
            }
        ) {
            // Long lists scroll inside a size-bounded lazy column
            if (itemsList.size > 10) {
                // The lazy path starts at 11 items, while exactly 10 still render eagerly below;
                // Modifier.size bounds both the width and the height by MAX_DROPDOWN_COLUMN_SIZE.
                LazyColumn(
                    modifier = Modifier.size(MAX_DROPDOWN_COLUMN_SIZE)
                ) {
                    // On click the callback runs first, then the menu closes and focus is cleared,
                    // so the caller sees the choice before the field loses focus.
                    items(itemsList) { item ->
                        DropdownMenuItem(
                            onClick = {
                                onItemChanged(item)
                                expanded = false
                                focusManager.clearFocus()
                            },
                            contentPadding = PaddingValues(12.dp)
                        ) {
                            Text(text = convertToText(item))
                        }
                    }
                }
            } else {
                // Lists of up to ten items are composed all at once, directly in the menu's own
                // content.
                itemsList.forEach { item ->
                    DropdownMenuItem(
                        onClick = {
                            onItemChanged(item)
                            expanded = false
                            focusManager.clearFocus()
                        },
                        contentPadding = PaddingValues(12.dp)
                    ) {
                        Text(text = convertToText(item))
                    }
                }
            }
        }
    }
}

/**
 * Shows the up arrow while the menu is open and the down arrow otherwise, dimmed to
 * ContentAlpha.medium when disabled to match the label's alpha.
 */
@Composable
private fun DropdownIcon(expanded: Boolean, enabled: Boolean) {
    Icon(
        painter = painterResource(
            if (expanded) R.drawable.arrow_up
            else R.drawable.arrow_down_black
        ),
        contentDescription = "dropdown icon",
        modifier = Modifier
            .padding(16.dp)
            .size(16.dp)
            .alpha(if (enabled) 1f else ContentAlpha.medium),
        tint = RadissonHotelTheme.colors.black,
    )
}

/**
 * Applied through Modifier.size, so it fixes both sides of the scrolling list rather than only
 * capping its height.
 */
private val MAX_DROPDOWN_COLUMN_SIZE = 500.dp
