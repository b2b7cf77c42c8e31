/*
 * Renders a fixed preview of radio button variants in one padded column: plain text rows, then
 * detail rows with a title only, then detail rows with a title and subtitle. Each group is
 * separated from the next by a 16dp spacer. The object implements the composable function type, so
 * it can be passed wherever a `@Composable () -> Unit` is expected and called like a function.
 * Selection is hard-coded per row, and every onClick is empty, so tapping a row changes nothing.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an object implementing the function type, one shared instance serves as content, and calling
 * it runs invoke below.
 */
public object DSRadioButtonDetailContent : @Composable () -> Unit {
    @Composable
    public override operator fun invoke() {
        // The outer 16dp padding surrounds all groups. Each row adds 4dp above and below itself,
        // so adjacent rows sit 8dp apart.
        Column(modifier = Modifier.padding(16.dp)) {
            // Each group shows three rows in order: selected, unselected, and unselected again.
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Text",
                selected = true,
                onClick = {}
            )
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Text",
                selected = false,
                onClick = {}
            )
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Text",
                selected = false,
                onClick = {}
            )
            // This 16dp spacer plus the 4dp vertical padding on the rows on either side gives 24dp
            // between groups.
            Spacer(modifier = Modifier.size(16.dp))
            // The second group uses the detail variant and omits subtitle, which relies on that
            // parameter having a default.
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                selected = true,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                selected = false,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                selected = false,
                onClick = {}
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The third group repeats the second with a subtitle added, so the two groups differ
            // only in that argument.
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subtitle = "Subtitle",
                selected = true,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subtitle = "Subtitle",
                selected = false,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subtitle = "Subtitle",
                selected = false,
                onClick = {}
            )
        }
    }
}
