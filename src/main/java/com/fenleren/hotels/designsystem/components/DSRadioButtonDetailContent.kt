package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object DSRadioButtonDetailContent : @Composable () -> Unit {
    @Composable
    public override operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp)) {
            // Each group shows three states in order: selected, unselected, and unselected with
            // isLast passed as false. The first two use the parameter's default.
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                label = "Text",
                isSelected = true,
                onClick = {}
            )
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                label = "Text",
                isSelected = false,
                onClick = {}
            )
            DSRadioButtonText(
                modifier = Modifier.padding(vertical = 4.dp),
                label = "Text",
                isSelected = false,
                isLast = false,
                onClick = {}
            )
            // A 16.dp spacer separates one variant group from the next.
            Spacer(modifier = Modifier.size(16.dp))
            // Title-only detail rows, in the same three states.
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                isSelected = true,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                isSelected = false,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                isSelected = false,
                isLast = false,
                onClick = {}
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The same three states with a subtitle added.
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subTitle = "Subtitle",
                isSelected = true,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subTitle = "Subtitle",
                isSelected = false,
                onClick = {}
            )
            DSRadioButtonDetailText(
                modifier = Modifier.padding(vertical = 4.dp),
                title = "Title",
                subTitle = "Subtitle",
                isSelected = false,
                isLast = false,
                onClick = {}
            )
        }
    }
}
