/*
 * Draws an empty-state card: a white, rounded, bordered column with a 64 dp icon centred above
 * bold, centred heading text. The caller supplies the text, the icon resource and the border
 * colour.
 */
package com.fenleren.hotels.bookings_new.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.alignCenter
import com.fenleren.hotels.compose.theme.bold

@Composable
fun NoContentHeader(text: String, @DrawableRes iconRes: Int, borderColor: Color) {
    // Border and background share the same 8 dp rounded shape, so the fill matches the outline.
    // Padding comes after both, so the 24 dp inset lies inside the border.
    Column(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is always "icon", whatever the text shows.
        Image(painter = painterResource(id = iconRes), contentDescription = "icon", modifier = Modifier.size(64.dp)
        )
        // The style adds bold and centred text alignment to the theme's h6, so wrapped lines of a
        // long message are centred too.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = text,
            style = RadissonHotelTheme.typography.h6.bold.alignCenter
        )
    }
}

/**
 * Renders the card with sample text, the no-reservation drawable and a light grey border.
 */
@Preview
@Composable
fun PreviewCardComponent() {
    NoContentHeader(
        "Test",
        R.drawable.ic_no_reservation,
        RadissonHotelTheme.colors.gray_divider_lighter
    )
}
