/*
 * Draws a full-width rounded card with the paSeeTutorialAgain label beside a play icon and calls
 * onClick when tapped anywhere on it; the caller's modifier is applied before the card's own
 * styling.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MyAccountTutorialComponent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable so the press ripple stays inside the 8dp rounded corners, and
    // padding comes last so the 20dp lies inside the coloured area.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .background(
                RadissonHotelTheme.colors.loyaltyForeground,
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The unweighted Icon is measured first, so weight(1f, false) limits the label to the
        // remaining width and a long label wraps instead of pushing the icon out.
        Text(
            text = label(R.string.paSeeTutorialAgain),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.dp)
                .weight(1f, false),
            style = RadissonHotelTheme.typography.body2.white.bold
        )
        // A null content description marks the icon as decorative for accessibility, leaving the
        // label to describe the action.
        Icon(
            painter = painterResource(id = R.drawable.ic_tutorial_play),
            contentDescription = null,
            modifier = Modifier,
            tint = RadissonHotelTheme.colors.white
        )
    }
}

@Composable
fun MyAccountTutorialComponentPreview() {
    MyAccountTutorialComponent(
        onClick = {}
    )
}
