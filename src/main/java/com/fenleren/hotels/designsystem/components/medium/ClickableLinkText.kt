/*
 * Renders body-styled text built from a label with another label's text passed in as a bold
 * argument. A tap calls onLinkClicked only when its character offset falls inside a "url"
 * annotation of that text, so taps elsewhere do nothing.
 */
package com.fenleren.hotels.designsystem.components.medium

import androidx.annotation.StringRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs

@Composable
fun ClickableLinkText(
    @StringRes label: Int,
    @StringRes linkLabel: Int,
    onLinkClicked: () -> Unit
) {
    val linkText = labelWithBoldArgs(
        label, label(linkLabel)
    )

    ClickableText(
        text = linkText,
        style = DesignSystemTheme.typography.body,
        onClick = remember(
            linkText,
            onLinkClicked
        ) {
            {
                // Only react to taps that land on a "url" annotation
                linkText.getStringAnnotations(
                    "url",
                    it,
                    it
                )
                    .firstOrNull()?.let {
                        // The annotation's value is never read, so every "url" annotation under
                        // the tap triggers the same callback.
                        onLinkClicked()
                    }
            }
        }
    )

}
