/*
 * Previews the design system's spacer sizes inside its theme. Nine heights from 4 to 32 dp stack
 * in a Column, and then the same nine values are passed as widths to spacers laid out in a Row.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Preview(name = "Spacer")
@Composable
private fun SpacerPreview() {
    DesignSystemTheme {
        Column {
            // Only height is passed in these calls, and the Row below passes the same values as
            // width.
            Spacer(height = 4.dp)
            Spacer(height = 6.dp)
            Spacer(height = 8.dp)
            Spacer(height = 10.dp)
            Spacer(height = 12.dp)
            Spacer(height = 16.dp)
            Spacer(height = 24.dp)
            Spacer(height = 30.dp)
            Spacer(height = 32.dp)
            Row {
                // These spacers sit side by side, so their widths add up along the Row.
                Spacer(width = 4.dp)
                Spacer(width = 6.dp)
                Spacer(width = 8.dp)
                Spacer(width = 10.dp)
                Spacer(width = 12.dp)
                Spacer(width = 16.dp)
                Spacer(width = 24.dp)
                Spacer(width = 30.dp)
                Spacer(width = 32.dp)
            }
        }
    }
}
