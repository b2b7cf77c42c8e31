/*
 * Draws a rounded home-screen banner with a bold title and a subtitle, both read from localized
 * labels, followed by a white right-arrow icon; a preview function renders it with the default
 * modifier.
 */
package com.fenleren.hotels.home.root.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label

@Composable
fun HomeNonLoggedUserComponent(
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then the rounded background, then the padding, so
    // the rounded fill also covers the padded area around the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                RadissonHotelTheme.colors.loyaltyHomeBackground,
                RoundedCornerShape(8.dp)
            )
            .padding(vertical = 8.dp, horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The weight with fill set to false caps the text column at the width left after the
        // spacer and icon, so long labels cannot push the arrow off the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A one-line limit with ellipsis keeps the banner's height the same however long the
            // translated label is.
            Text(
                text = label(R.string.appHomeRewardsJoinRadissonRewards),
                style = RadissonHotelTheme.typography.subtitle2.bold.white,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.size(3.dp))
            Text(
                text = label(R.string.appHomeRewardsJoinRadissonRewardsSubtitle),
                style = RadissonHotelTheme.typography.body3.white,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Spacer(modifier = Modifier.size(8.dp))
        // A null content description marks the arrow as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_white_right),
            contentDescription = null,
            modifier = Modifier.height(16.dp),
            tint = RadissonHotelTheme.colors.white
        )
    }
}

@Preview
@Composable
fun HomeNonLoggedUserComponentPreview() {
    // Only the default modifier is passed, so the preview shows the banner at full available
    // width.
    HomeNonLoggedUserComponent()
}
