/*
 * Shows the external-booking block of a search result as one padded column. Only the button
 * responds to taps, and it passes them unchanged to the caller's onClick. The label below it is
 * display only.
 */
package com.fenleren.hotels.resultspage.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.external_booking.compose.ExternalHotelLabelComponent
import com.fenleren.hotels.labels.presentation.label

/**
 * The external-booking part of a result card: the booking button, then the external label.
 */
@Composable
internal fun SearchResultExternalBookingComponent(onClick: () -> Unit) {
    // Each child fills the width left inside the 16 dp side padding, so the button and the label
    // line up.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        RoundedActionButton(
            text = label(R.string.srEbCTA),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
        // A fixed 10 dp gap separates the label from the button.
        Spacer(modifier = Modifier.height(10.dp))
        ExternalHotelLabelComponent(modifier = Modifier.fillMaxWidth())
    }
}
