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
)
