/*
 * Draws a generic dropdown picker: a bordered, clickable row with an optional leading icon, the
 * value's text or a placeholder, and an arrow, plus a DropdownMenu that lists each entry of
 * itemsList. Clicking the row flips a remembered expanded flag. Picking an entry passes it to
 * onItemChanged and closes the menu, but the shown text changes only when the caller passes the
 * new value back in. DropdownIcon draws the arrow from the same expanded and enabled flags. The
 * remaining composables render sample pickers: one with held selection, two side by side, one in
 * error and one disabled.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun <T> DSPicker(
    value: T?,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    placeHolderText: String,
    itemsList: List<T>,
    isError: Boolean,
    enabled: Boolean,
    convertToText: (T) -> String,
    onItemChanged: (T?) -> Unit
) {
    // Kept across recompositions. Row clicks flip it, and both dismissing the menu and choosing an
    // entry clear it.
    var expanded by remember { mutableStateOf(false) }
    // Set only by a menu click and never cleared here. The text uses the picked color only while
    // the caller passes a non-null value.
    var valueSelected by remember { mutableStateOf(false) }

    // Only the border shows the error state: primary when isError, divider otherwise. Text and
    // icon colors ignore isError.
    val stroke = BorderStroke(
        1.dp, if (isError) {
            DesignSystemTheme.colors.primary
        } else {
            DesignSystemTheme.colors.divider
        }
    )
    // Border and background come before clip, and clickable before padding, so the touch area and
    // ripple cover the whole rounded box, padding included. When enabled is false the row takes no
    // clicks and the menu cannot open.
    Row(
        modifier
            .border(stroke, RoundedCornerShape(8.dp))
            .background(DesignSystemTheme.colors.onPrimary)
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled) {
                expanded = !expanded
            }
            .padding(
                horizontal = DesignSystemTheme.spacing.dp_16,
                vertical = DesignSystemTheme.spacing.dp_8
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconId != null) {
            val color = if (enabled) {
                DesignSystemTheme.colors.primaryBlack
            } else {
                DesignSystemTheme.colors.divider
            }
            Icon(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = color
            )
            Spacer(Modifier.size(DesignSystemTheme.spacing.dp_8))
        }
        // weight(1f) gives the text all width the icons leave, keeping the arrow at the end. A
        // null value shows placeholderText. The selected check runs before the enabled check, so a
        // picked non-null value stays primaryBlack even when disabled.
        Text(
            text = value?.let { convertToText(it) } ?: placeHolderText,
            modifier = Modifier.weight(1f),
            color = if (valueSelected && value != null) {
                DesignSystemTheme.colors.primaryBlack
            } else if (!enabled) {
                DesignSystemTheme.colors.divider
            } else {
                DesignSystemTheme.colors.lightText
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystemTheme.typography.body
        )

        DropdownIcon(expanded, enabled)
    }

    // Sits beside the row, not inside it, and is driven only by expanded.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            expanded = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(DesignSystemTheme.colors.onPrimary)
    ) {
        // Each click reports the entry first, then marks valueSelected and closes the menu. An
        // empty itemsList opens an empty menu.
        itemsList.forEach { selectionOption ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = convertToText(selectionOption),
                        color = DesignSystemTheme.colors.lightText,
                        style = DesignSystemTheme.typography.body
                    )
                },
                onClick = {
                    onItemChanged(selectionOption)
                    valueSelected = true
                    expanded = false
                }
            )
        }
    }
}

@Composable
private fun DropdownIcon(expanded: Boolean, enabled: Boolean) {
    // Arrow points up while the menu is open and down while it is closed.
    val iconId = if (expanded) {
        R.drawable.ic_smallarrow_up
    } else {
        R.drawable.ic_smallarrow_down
    }
    // Same enabled-to-color rule as the leading icon, so both icons dim together.
    val color = if (enabled) {
        DesignSystemTheme.colors.primaryBlack
    } else {
        DesignSystemTheme.colors.divider
    }

    Icon(
        painter = painterResource(iconId),
        contentDescription = "dropdown icon",
        modifier = Modifier.size(16.dp),
        tint = color
    )
}

@Composable
fun DSPickerPreview() {
    // The preview holds the selection itself and feeds it back as value. Its onItemChanged ignores
    // null, so once set the selection stays.
    var selectedValue: Int? by remember { mutableStateOf(null) }
    DSPicker(
        value = selectedValue,
        iconId = R.drawable.ic_benefits,
        placeHolderText = "Picker",
        itemsList = listOf(1, 2, 3, 4),
        isError = false,
        enabled = true,
        convertToText = {
            "$it"
        },
        onItemChanged = {
            it?.let { selectedValue = it }
        }
    )
}

@Composable
fun DSPickerRowPreview() {
    // Both pickers take weight(1f), so each gets half the row width.
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // The unnamed lambda binds to convertToText because it sits in that parameter's position.
        // Since it returns "", menu entries show blank text, and with value null the placeholder
        // stays.
        DSPicker(
            value = null,
            modifier = Modifier.weight(1f),
            iconId = R.drawable.ic_benefits,
            placeHolderText = "Picker",
            itemsList = listOf("primero", "dos", "tres"),
            isError = false,
            enabled = true,
            {
                ""
            },
            onItemChanged = {
            }
        )

        DSPicker(
            value = null,
            modifier = Modifier.weight(1f),
            iconId = R.drawable.ic_benefits,
            placeHolderText = "Picker",
            itemsList = listOf("primero", "dos", "tres"),
            isError = false,
            enabled = true,
            {
                ""
            },
            onItemChanged = {
            }
        )
    }
}

@Composable
fun DSPickerErrorPreview() {
    // Same setup as the others except isError, so only the border color differs.
    DSPicker(
        value = null,
        iconId = R.drawable.ic_benefits,
        placeHolderText = "Picker",
        itemsList = listOf("primero", "dos", "tres"),
        isError = true,
        enabled = true,
        convertToText = {
            ""
        },
        onItemChanged = {
        }
    )
}

@Composable
fun DSPickerNotEnabledPreview() {
    // With enabled false, icon, text and arrow all turn divider-colored, and clicks never open the
    // menu.
    DSPicker(
        value = null,
        iconId = R.drawable.ic_benefits,
        placeHolderText = "Picker",
        itemsList = listOf("primero", "dos", "tres"),
        isError = false,
        enabled = false,
        convertToText = {
            ""
        },
        onItemChanged = {
        }
    )
}
