/*
 * Renders one hotel message as a full-width row: an info icon on the left and the message text,
 * parsed as HTML, on its right. Any link tapped in the text is passed as a String to onLinkClick.
 * The preview function shows the row on a white box with sample text and a no-op link handler.
 */
package com.fenleren.hotels.overview.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal

/**
 * message is treated as HTML markup, not plain text. onLinkClick is never called here directly; it
 * is only handed on to HtmlText, which decides when to call it and with which string.
 */
@Composable
fun HotelOptionalMessageComponent(
    message: String,
    onLinkClick: (String) -> Unit
) {
    // Top vertical alignment, together with the 4dp top padding on the icon, keeps the icon beside
    // the first line of a wrapped message rather than centred against the whole block. The 4dp
    // bottom padding spaces rows when several are stacked.
    Row(
        modifier = Modifier
            .padding(bottom = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_info_label),
            contentDescription = "info",
            modifier = Modifier.padding(top = 4.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // withLinks = true enables link handling, and colorUrl gives links the theme's hypertext
        // colour so they stand apart from the gunmetal body text.
        HtmlText(
            html = message,
            style = RadissonHotelTheme.typography.body2.gunmetal,
            colorUrl = RadissonHotelTheme.colors.default_hypertext_link,
            withLinks = true,
            onLinkClick = onLinkClick,
        )
    }
}

@Preview
@Composable
fun PreviewHotelOptionalMessageComponent() {
    // The white background stands in for the screen behind the row, so the gunmetal text is
    // readable in the preview.
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        HotelOptionalMessageComponent(
            message = "Some condition or some message about the hotel which might contain a hyperlink",
            onLinkClick = {},
        )
    }
}
