package com.fenleren.hotels.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.preview.DevicePreviews

/**
 * Custom layout, where title height is counted as 1/2 of content
 * and title are drawn in the top position of the container
 */
@Composable
fun CenterTitleInTopEdge(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Order matters: the measure policy reads the first child as content and the second as title,
    // so swapping these calls swaps their roles.
    Layout(
        content = {
            content()
            title()
        },
        measurePolicy = CenterTitleInTopEdgePolicy,
        modifier = modifier
    )
}

@DevicePreviews
@Composable
fun CenterTitleInTopEdgePreview() {
    CenterTitleInTopEdge(
        title = { Text(text = "Main Title") },
        content = { Text(text = "Main Content", Modifier.padding(top = 20.dp)) }
    )
}
