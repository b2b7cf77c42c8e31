/*
 * Draws a full-width footer row with two stacked text lines on the left and a rounded action
 * button on the right, plus a placeholder version of the same row for while the texts are not yet
 * known. Both rows share the same outer modifier chain and the same weighted text column, so
 * swapping one for the other keeps the button in the same place. The shimmer row takes only the
 * button label.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black70
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.modifiers.shimmer

/**
 * The click lambda is invoked only from the button. The texts are shown as given, with no
 * formatting applied here.
 */
@Composable
fun TextAndButtonFooter(
    text: String,
    subText: String,
    labelButton: String,
    onClickCTA: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is inserted after fillMaxWidth but before the background and padding.
    // Because the background comes before the padding, the white fill also covers the 16dp
    // horizontal inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .background(RadissonHotelTheme.colors.white_background)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    )
    {
        // A weight of 1f gives this column all the width the button leaves over, so the button
        // keeps its natural size and long text wraps instead of pushing the button off-screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The secondary line sits above the main text and is capped at two lines.
            Text(
                text = subText,
                maxLines = 2,
                style = RadissonHotelTheme.typography.body3.black70,
            )
            Text(
                text = text,
                style = RadissonHotelTheme.typography.h5.bold
            )
        }
        // The button is wrapped in a fresh lambda that calls onClickCTA, which is read when the
        // click happens.
        ActionButton(labelButton, type = TypeActionButton.ROUNDED, onClick = { onClickCTA() })
    }
}

@Composable
fun TextAndButtonFooterShimmer(
    labelButton: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .background(RadissonHotelTheme.colors.white_background)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 32x12dp block stands in for the two-line secondary text, and the 100x20dp block
            // below it stands in for the larger bold text.
            Box(
                modifier = Modifier
                    .size(32.dp, 12.dp)
                    .background(
                        color = RadissonHotelTheme.colors.white_background,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .shimmer(
                        color = RadissonHotelTheme.colors.shimmer
                    )
            )
            Spacer(16.dp)
            Box(
                modifier = Modifier
                    .size(100.dp, 20.dp)
                    .background(
                        color = RadissonHotelTheme.colors.white_background,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .shimmer(
                        color = RadissonHotelTheme.colors.shimmer
                    )
            )
        }
        ActionButton(labelButton, type = TypeActionButton.ROUNDED, onClick = {

        })
    }
}

/**
 * Shows the filled footer with sample values and a no-op click handler.
 */
@Preview(showSystemUi = true)
@Composable
fun FooterPreview() {
    TextAndButtonFooter(
        text = "122,55",
        labelButton = "Book",
        subText = "From",
        onClickCTA = {

        })
}
