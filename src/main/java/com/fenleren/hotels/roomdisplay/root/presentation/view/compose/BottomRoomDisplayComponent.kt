/*
 * Draws a white, full-width bottom section for the room display: a divider, a gap, then a padded
 * block with an external-hotel label above a full-width rounded button. The caller supplies only
 * the button's click handler; a preview function renders the section inside a fixed-height box.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.external_booking.compose.ExternalHotelLabelComponent
import com.fenleren.hotels.labels.presentation.label

/**
 * The outer Column is top-aligned and start-aligned, so its children stack downward from the
 * divider with nothing stretched vertically.
 */
@Composable
fun BottomRoomDisplayComponent(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoyaltyDivider(
            modifier = Modifier.fillMaxWidth()
        )
        // size sets 24dp on both axes; inside this Column only the height adds vertical space
        // between divider and content.
        Spacer(modifier = Modifier.size(24.dp))
        // Padding of 24dp at the sides and 12dp at top and bottom insets the label and button from
        // the screen edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RadissonHotelTheme.colors.white)
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExternalHotelLabelComponent(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // onClick is passed on unchanged, so the button does nothing beyond what the caller's
            // lambda does.
            RoundedActionButton(
                label(R.string.srEbCTA),
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewBottomPropertyPageComponent() {
    // The Box is 300dp high, so the preview shows the section inside a fixed area; the empty
    // lambda leaves the button inert.
    Box(
        modifier = Modifier
            .height(300.dp)
            .fillMaxWidth(),
    ) {
        BottomRoomDisplayComponent(onClick = {})
    }
}
