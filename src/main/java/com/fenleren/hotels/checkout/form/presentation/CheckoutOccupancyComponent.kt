/*
 * Shows a caption summarising the booking's occupancy, built from the view model's pre-booking
 * stream. Collection starts from null, so nothing is drawn until a non-null pre-booking value
 * arrives.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.occupancy.view.occupancyFormattedText

@Composable
fun CheckoutOccupancyComponent(viewModel: CheckoutStateViewModel) {
    // The room count is the size of the rooms list, while adults and child ages come from one
    // stay-wide occupancy. A null childrenV2 is passed on as null childAges rather than as an
    // empty list.
    viewModel.preBookingData.collectAsState(initial = null).value?.let { prebooking ->
        Text(
            text = occupancyFormattedText(
                rooms = prebooking.rooms.size,
                adults = prebooking.stayOccupancy.occupancy.adults,
                childAges = prebooking.stayOccupancy.occupancy.childrenV2?.map { it.age },
            ),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp),
            style = DesignSystemTheme.typography.caption,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
    }
}
