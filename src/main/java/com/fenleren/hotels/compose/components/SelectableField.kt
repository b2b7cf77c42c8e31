/*
 * Draws a row that can be toggled as selected, with an optional leading icon, a title, a trailing
 * checkbox and optional extra content below. SelectableField wraps the row in a rounded white card
 * whose border darkens when selected, while SelectableFieldAlt adds only horizontal padding.
 * Neither keeps state: a tap passes a copy of data with selected flipped to onDataChange. The
 * caller must store that copy and pass it back as data before anything changes on screen.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_gray_label_style
import com.fenleren.hotels.compose.theme.color_light_gray
import com.fenleren.hotels.compose.theme.color_white

@Composable
fun SelectableField(
    modifier: Modifier = Modifier,
    data: SelectableFieldData,
    onDataChange: (SelectableFieldData) -> Unit,
) {
    // Clip comes before background so the white fill gets the rounded corners. Because padding
    // comes before clickable, the click and ripple cover only the area inside the padding.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color_white)
            .border(BorderStroke(1.dp, if (data.selected) color_gray_label_style else color_light_gray), RoundedCornerShape(8.dp))
            .padding(data.fieldPadding)
            .clickable { onDataChange(data.copy(selected = !data.selected)) }
    ) {
        SelectableFieldRow(data)
    }
}

@Composable
fun SelectableFieldAlt(
    modifier: Modifier = Modifier,
    data: SelectableFieldData,
    onDataChange: (SelectableFieldData) -> Unit,
) {
    // This variant has no clip, background or border, and pads horizontally only. It toggles the
    // same way as SelectableField.
    Column(
        modifier = modifier
            .padding(horizontal = data.fieldPadding)
            .clickable { onDataChange(data.copy(selected = !data.selected)) }
    ) {
        SelectableFieldRow(data)
    }
}

/**
 * Selectable Field row
 */
@Composable
private fun SelectableFieldRow(data: SelectableFieldData) {
    // The leading icon and its 12dp gap appear only when data.icon is non-null. Color.Unspecified
    // keeps the drawable's own colors.
    Row(verticalAlignment = Alignment.CenterVertically) {
        data.icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = data.iconDescription,
                modifier = Modifier.size(data.iconSize),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(12.dp))
        }

        // weight(1F) gives the title all width left over by the icons, which pushes the checkbox
        // to the far end.
        Text(
            text = data.text,
            modifier = Modifier
                .weight(1F)
                .testId("titleSelectableField"),
            style = data.titleStyle ?: RadissonHotelTheme.typography.body1.bold
        )

        // The drawable changes with selected. It is tinted with iconColor only when selected, and
        // otherwise keeps its own colors.
        Icon(
            painter = painterResource(if (data.selected) R.drawable.ic_completed else R.drawable.ic_checkbox_border_grey),
            contentDescription = "checkbox_image_selected",
            modifier = when {
                // With checkAlignTop the checkbox sits at the top of the row instead of being
                // vertically centered by the Row.
                data.checkAlignTop -> Modifier.align(Alignment.Top)
                else -> Modifier
            },
            tint = if (data.selected) {
                data.iconColor
            } else {
                Color.Unspecified
            }
        )
    }
    // The content is emitted after the Row rather than inside it, so the enclosing Column stacks
    // it below the row with a 12dp gap.
    data.content?.let {
        Spacer(modifier = Modifier.height(12.dp))
        it()
    }
}


@Preview(showBackground = true)
@Composable
fun PreviewSelectableField() {
    // The preview shows the selected state with content and no icon. Its callback does nothing, so
    // tapping never changes it.
    Box(modifier = Modifier.padding(16.dp)) {
        SelectableField(
            modifier = Modifier.fillMaxWidth(),
            data = SelectableFieldData(
                text = "TriplePoints",
                icon = null,
                selected = true,
                content = { Text(text = "Content") },
            ),
            onDataChange = {}
        )
    }
}


@Preview(showBackground = true)
@Composable
fun PreviewSelectableFieldAlt() {
    Box(modifier = Modifier.padding(16.dp)) {
        SelectableFieldAlt(
            modifier = Modifier.fillMaxWidth(),
            data = SelectableFieldData(
                text = "TriplePoints",
                icon = null,
                selected = true,
                content = { Text(text = "Content") },
            ),
            onDataChange = {}
        )
    }
}
