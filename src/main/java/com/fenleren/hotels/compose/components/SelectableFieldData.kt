package com.fenleren.hotels.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.color_rusty_red

/**
 * Defaults give an unselected field with no icon, title style or content; data-class equality
 * compares the content lambda by reference.
 */
data class SelectableFieldData(
    val text: String,
    val fieldPadding : Dp = 16.dp,
    val icon: Int? = null,
    val iconColor: Color = color_rusty_red,
    val iconSize: Dp = 64.dp,
    val iconDescription: String = "icon",
    val checkAlignTop : Boolean = false,
    val selected: Boolean = false,
    val titleStyle: TextStyle? = null,
    val content: (@Composable () -> Unit)? = null
) {
    /* The same field described in the terms some screens use. */

    /** A field titled [title] with the picture [image], [imagePadding] around it, in [textStyle]. */
    constructor(title: String, image: Int?, imagePadding: Dp, selected: Boolean, textStyle: TextStyle?) :
        this(text = title, fieldPadding = imagePadding, icon = image, selected = selected, titleStyle = textStyle)

    /** A field titled [title] with an icon [iconResourceId] of [iconSize]; [testTag] adds nothing here. */
    constructor(
        title: String,
        iconSize: Dp,
        iconResourceId: Int? = null,
        isSelected: Boolean,
        testTag: Boolean = false,
        content: (@Composable () -> Unit)? = null,
    ) : this(text = title, icon = iconResourceId, iconSize = iconSize, selected = isSelected, content = content)

    /** A field titled [title] whose title takes [selectedColor]'s style. */
    constructor(title: String, fieldPadding: Dp, iconColor: Color, selected: Boolean, selectedColor: TextStyle?) :
        this(text = title, fieldPadding = fieldPadding, iconColor = iconColor, selected = selected, titleStyle = selectedColor)

    /** A field titled [filedTitle]. */
    constructor(filedTitle: String, fieldPadding: Dp, selected: Boolean, titleStyle: TextStyle?) :
        this(text = filedTitle, fieldPadding = fieldPadding, selected = selected, titleStyle = titleStyle)
}
