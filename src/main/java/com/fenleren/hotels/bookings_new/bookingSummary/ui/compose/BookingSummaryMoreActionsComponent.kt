/*
 * Shows the booking summary's "more actions" card: a white, padded, full-width column with a
 * heading and a stack of tappable rows. Each row only turns a tap into one BookingSummaryUIEvent
 * passed to onUIEvent, so all handling lives with the caller. The private Action helper builds
 * each row, dividers separate the rows, and the loyalty benefits row appears only when isLogged is
 * true.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryUIEvent
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyPurple
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun BookingSummaryMoreActionsComponent(isLogged: Boolean, onUIEvent: (BookingSummaryUIEvent) -> Unit) {
    // Background is applied before padding, so the white fill also covers the 24 dp inset.
    Column(
        modifier = Modifier.fillMaxWidth().background(color = RadissonHotelTheme.colors.white).padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(label = R.string.appBmMoreActions, style = RadissonHotelTheme.typography.h6.bold)
        Spacer(modifier = Modifier.height(height = 8.dp))
        Action(
            iconRes = R.drawable.ic_communication_call,
            label = R.string.appBmContact
        ) { onUIEvent(BookingSummaryUIEvent.Contact) }
        Divider()
        Action(
            iconRes = R.drawable.ic_explore_hotel,
            label = R.string.appBmExploreHotel
        ) { onUIEvent(BookingSummaryUIEvent.ExploreHotel) }
        Divider()
        Action(
            iconRes = R.drawable.ic_location_map,
            label = R.string.appBmGetDirections
        ) { onUIEvent(BookingSummaryUIEvent.GetDirections) }
        // The divider sits inside the condition, so a logged-out user sees no trailing divider
        // under the last row.
        if (isLogged) {
            Divider()
            Action(
                iconRes = R.drawable.ic_benefits,
                iconTint = RadissonHotelTheme.colors.loyaltyForeground,
                label = R.string.appBmBenefits,
                labelStyle = RadissonHotelTheme.typography.body1.bold.loyaltyPurple
            ) { onUIEvent(BookingSummaryUIEvent.Benefits) }
        }
    }
}

/**
 * Draws one action row with an icon, a label and a right arrow; iconTint and labelStyle default to
 * black and body1, and only the benefits row overrides them.
 */
@Composable
private fun Action(
    iconRes: Int,
    iconTint: Color = RadissonHotelTheme.colors.black,
    label: Int,
    labelStyle: TextStyle = RadissonHotelTheme.typography.body1,
    onClick: () -> Unit
) {
    // Clickable comes before the vertical padding, so the touch target includes the 16 dp above
    // and below the content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null content description marks the icon as decorative, leaving the label to carry the
        // meaning.
        Icon(painter = painterResource(id = iconRes), null, tint = iconTint)
        Spacer(modifier = Modifier.width(width = 8.dp))
        // Weight 1f makes the label take all leftover width, which pushes the arrow to the row's
        // end.
        Label(label = label, modifier = Modifier.weight(weight = 1f), style = labelStyle)
        Spacer(modifier = Modifier.width(width = 8.dp))
        Icon(painter = painterResource(id = R.drawable.ic_arrow_right_old), null)
    }
}
