/*
 * Draws a tappable row with a 16dp icon, an 8dp gap and a text label, plus a preview that stacks
 * three such rows. The click handler sits on the whole row, so a tap on the icon, the gap or the
 * label runs the same callback.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.view.R

/**
 * icon must be a drawable resource id because it goes to painterResource. The default tint of
 * Color.Unspecified leaves the drawable's own colors unchanged.
 */
@Composable
fun SearchBarDirectAccess(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.icon_pin,
    tint: Color = Color.Unspecified,
    label: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint,
        )

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = label,
            color = Color.Unspecified,
            style = DesignSystemTheme.typography.subtitle2
        )
    }
}

@Preview
@Composable
fun SearchBarDirectAccessPreview() {
    // Every preview row keeps the default tint and has no modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchBarDirectAccess(
            icon = R.drawable.rhg_ic_location,
            label = "Use my location",
            onClick = {},
        )

        SearchBarDirectAccess(
            icon = R.drawable.rhg_ic_flag_map,
            label = "Choose on map",
            onClick = {},
        )

        SearchBarDirectAccess(
            icon = R.drawable.rhg_ic_heart,
            label = "Lakeside Grand Inn",
            onClick = {},
        )
    }
}
