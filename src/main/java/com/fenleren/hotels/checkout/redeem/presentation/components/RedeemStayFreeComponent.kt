/*
 * Renders two small loyalty hint rows in Compose, each a 16 dp icon, a 4 dp gap and a label built
 * with labelWithBoldArgs. The stay-free row draws no frame of its own, so callers add any border
 * or padding through its modifier. The points-needed row builds its own rounded, tinted
 * background. A preview stacks both.
 */
package com.fenleren.hotels.checkout.redeem.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs

/**
 * The caller's modifier goes straight to the Row, so size, padding and border come only from
 * outside. Alignment.Top keeps the icon level with the first text line.
 */
@Composable
fun RedeemStayFreeComponent(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_redeem_present),
            contentDescription = "Icon",
            modifier = Modifier.size(16.dp),
            tint = RadissonHotelTheme.colors.loyaltyForeground
        )
        Spacer(modifier = Modifier.size(4.dp))
        // The stay-free label is resolved first and passed as the argument of the congratulations
        // string.
        Text(
            text = labelWithBoldArgs(
                R.string.appChCongratulations,
                label(R.string.appChStayFree)
            ),
            style = RadissonHotelTheme.typography.body3.black,
        )
    }
}

@Composable
fun RedeemPointsNeededComponent(
    modifier: Modifier = Modifier
) {
    // Order matters here. Clip comes before background, so the fill gets the 4 dp rounded corners.
    // Padding comes after background, so the fill extends under the 6 by 4 dp inset rather than
    // stopping at the text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(RadissonHotelTheme.colors.loyaltyBackground)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Tinted gray instead of the loyalty foreground color, which sets this icon apart from the
        // stay-free row's icon.
        Icon(
            painter = painterResource(R.drawable.ic_redeem_present),
            contentDescription = "Icon",
            modifier = Modifier.size(16.dp),
            tint = RadissonHotelTheme.colors.gray_label_style
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = labelWithBoldArgs(
                R.string.appChPointsNeeded,
                label(R.string.appChGetStayFree)
            ),
            style = RadissonHotelTheme.typography.body3.black,
        )
    }
}

@Preview
@Composable
fun RedeemStayFreeComponentPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        RedeemPointsNeededComponent()
        Spacer(modifier = Modifier.height(8.dp))
        // Border is applied before padding, so the 1 dp outline sits outside the 6 by 4 dp inset,
        // matching the background box of the row above.
        RedeemStayFreeComponent(
            modifier = Modifier
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = RadissonHotelTheme.colors.loyaltyForeground
                    ), shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 6.dp, vertical = 4.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The same row with padding only, showing how it looks without a frame.
        RedeemStayFreeComponent(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 4.dp)
        )
    }
}
