/*
 * Shows the find-your-booking banner. Its handler is remembered per onUIEvent, so it is rebuilt
 * only when that callback changes. The banner is followed by 36 dp of space.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FindYourBookingBannerItem(
    private val onUIEvent: (MyBookingsMainUIEvent) -> Unit,
) {
    @Composable
    fun Content() {
        FindYourBookingBanner(
            remember(onUIEvent) { CantFindYourReservationHandler(onUIEvent) },
        )
        Spacer(Modifier.height(36.dp))
    }
}
