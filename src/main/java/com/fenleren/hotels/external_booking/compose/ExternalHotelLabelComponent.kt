/*
 * Shows a line of text from a string resource followed by a small black icon placed inline at the
 * end of that text. The string reserves an inline-content slot under a key, and a map with the
 * same key supplies the icon drawn in that slot; Text joins the two at layout time. A Column wraps
 * the text so callers can set its modifier, arrangement and alignment.
 */
package com.fenleren.hotels.external_booking.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
internal fun ExternalHotelLabelComponent(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Key linking the inline placeholder in the text to the icon content
    val inlineContent = "ExternalBookingIconId"
    val annotatedString = buildAnnotatedString {
        append(label(id = R.string.srEbDescription))
        // The space keeps the icon from touching the last word.
        append(" ")
        // This id must equal the key of the icon map below so that Text can find the content for
        // this slot.
        appendInlineContent(id = inlineContent)
    }
    // The slot is 14.sp, so it grows with font scale, but the icon is fixed at 14.dp. At a scale
    // of 1.0 the two match. At 1.3 the slot is about 18.2dp and the icon stays 14dp, centred in
    // it.
    val icon = mapOf(
        inlineContent to InlineTextContent(
            placeholder = Placeholder(
                width = 14.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
            )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_external_booking),
                contentDescription = "External booking icon",
                modifier = Modifier.size(14.dp),
                tint = Color.Black,
            )
        }
    )

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // With maxLines = 2, text past the second line is clipped. Because the icon comes last, it
        // is the first part to be cut off.
        Text(
            text = annotatedString,
            inlineContent = icon,
            maxLines = 2,
            style = RadissonHotelTheme.typography.body4,
        )
    }
}

@RadissonCombinedPreviews
@Composable
private fun ExternalHotelLabelComponentPreview() {
    // The padding in the preview shows that the caller's modifier reaches the Column.
    ExternalHotelLabelComponent(
        modifier = Modifier.padding(8.dp)
    )
}
