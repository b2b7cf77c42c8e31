/*
 * Builds the dates item of the booking summary from one BookingSummaryState. It formats the
 * check-in and check-out days and the hotel times, then shows a dates section with a modify-dates
 * action. Under some conditions it also appends a divider and a check-in/check-out section.
 * Missing state values become empty strings rather than stopping the render. Modify-dates
 * navigation receives the state's BookingDetail, while check-in/check-out clicks go out as UI
 * events.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryCheckInCheckOutInHouseSection
import com.fenleren.hotels.bookings_new.bookingSummary.ui.compose.BookingSummaryDatesSection
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.theme.RadissonHotelTheme

internal class BookingSummaryDatesItem(
    private val state: BookingSummaryState,
    private val navigate: (BookingDetail) -> Unit,
    private val onUIEvent: (BookingSummaryUIEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null check-in date yields an empty label instead of hiding the section.
        val checkinDay =
            state.checkInDate
                ?.let { formatPattern(date = it, pattern = "E dd, LLL") }
                .orEmpty()

        // Times come from hotelInfo rather than from the booking itself, and missing hotelInfo
        // leaves the time blank.
        val checkInTime =
            state.hotelInfo?.checkInTime
                ?.let { formatPattern(date = it, pattern = "HH:mm") }
                .orEmpty()

        val checkoutDay =
            state.checkOutDate
                ?.let { formatPattern(date = it, pattern = "E dd, LLL") }
                .orEmpty()

        val checkoutTime =
            state.hotelInfo?.checkOutTime
                ?.let { formatPattern(date = it, pattern = "HH:mm") }
                .orEmpty()

        // A null bookingDetails counts as not modifiable, and an active state hides the action
        // even when the booking allows it.
        val isModifiable = state.bookingDetails?.ableToModifyDates == true && !state.isActive

        // Whether the 24dp gap is needed is decided by the state's addSpaceAfterHeader.
        if (state.addSpaceAfterHeader()) {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // The modify-dates click does nothing if bookingDetails is null; otherwise it passes that
        // BookingDetail to navigate.
        BookingSummaryDatesSection(
            dateCheckIn = checkinDay,
            timeCheckIn = checkInTime,
            dateCheckOut = checkoutDay,
            timeCheckOut = checkoutTime,
            showModifyDates = isModifiable,
            restriction = state.bookingDetails?.restriction,
            onClickModifyDates = {
                state.bookingDetails?.let { navigate(it) }
            }
        )

        // Shows the block only when check-in/check-out info exists, the state is not active, the
        // info is flagged not eligible, and there is no ocicoInfo. For example, an inactive
        // booking with ineligible info and null ocicoInfo gets the divider and section, while any
        // ocicoInfo hides both.
        state.bookingCheckInCheckOut?.let { info ->
            if (!state.isActive && info.isCICONotEligible) {
                if (state.bookingDetails?.ocicoInfo == null) {
                    Divider(
                        color = RadissonHotelTheme.colors.textfield_indicator_line,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                    )

                    // Here the section uses 16dp vertical padding, against 20dp in the standalone
                    // item, and the same empty-string fallback for a null linkOut.
                    BookingSummaryCheckInCheckOutInHouseSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(RadissonHotelTheme.colors.white)
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        checkInCheckOut = info,
                        onClick = { onUIEvent(BookingSummaryUIEvent.CheckInCheckOut(info.linkOut.orEmpty())) }
                    )
                }
            }
        }
    }
}
