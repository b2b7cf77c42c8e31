/*
 * Renders the check-in/check-out section as a full-width lazy-list item, with the theme's white
 * background and 24dp horizontal and 20dp vertical padding. A click on it is reported as a
 * CheckInCheckOut event carrying the info's link.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryCheckInCheckOutInHouseSection
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

internal class BookingSummaryCicoItem(
    private val cicoInfo: CheckInCheckOutInfoDomain,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Background is applied before padding, so the white also fills the padded area around the
        // section.
        BookingSummaryCheckInCheckOutInHouseSection(
            modifier = Modifier
                .fillMaxWidth()
                .background(RadissonHotelTheme.colors.white)
                .padding(horizontal = 24.dp, vertical = 20.dp),
            checkInCheckOut = cicoInfo,
            onClick = { onUIEvent(BookingSummaryUIEvent.CheckInCheckOut(cicoInfo.linkOut.orEmpty())) }
        )
    }
}
